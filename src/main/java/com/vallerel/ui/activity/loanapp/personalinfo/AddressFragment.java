/*
 * Collects the personal step of the loan form: three text rows, marital status and education
 * chosen from OptionPicker lists, and a region chosen in a RegionPicker. The region comes back to
 * onDataLoaded as a RegionBean array under UI_REGION_SELECTED. initContent requests the stored
 * info, which fills the form when it arrives; submitForm gathers the fields, toasts any missing
 * ones and otherwise saves them. When the save result arrives, it is passed on to the host
 * activity, which must implement ActivityCallback.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.bean.PersonalInfoBean;
import com.app.bean.RegionBean;
import com.app.dictionary.EducationDictionary;
import com.app.widget.ClickListener;
import com.app.widget.picker.option.OptionPicker;
import com.vallerel.ui.activity.loanapp.stepper.StepCallback;
import com.vallerel.ui.activity.loanapp.widgets.SpinnerTextView;
import com.vallerel.ui.activity.loanapp.widgets.UserInputRow;
import com.market.money.kredit.duit.program.R;

import app.personalinfo.PersonalInfoPresenter;
import core.common.app.base.BaseFragment;
import core.common.app.util.PeriodFormatter;
import core.framework.common.ui.ActivityCallback;
import lib.common.core.options.OptionList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Personal step: family name in law, marital status, number of children, region, address and
 * last education. The region comes from a RegionPicker through the host activity
 * (UI_REGION_SELECTED).
 */
public class AddressFragment extends BaseFragment<PersonalInfoPresenter> implements StepCallback {

    /**
     * Parallel to MARITAL_LABELS: the key at index i is sent to the server and the label at i is
     * shown. setMaritalStatus finds the label through the key's index.
     */
    private static final String[] MARITAL_KEYS = {"SINGLE", "MARRIED", "DIVORCED", "WIDOWED"};
    private static final int[] MARITAL_LABELS = {R.string.marital_single, R.string.marital_married,
            R.string.marital_divorced, R.string.marital_widowed};

    private UserInputRow familyNameRow;
    private SpinnerTextView maritalStatusView;
    private UserInputRow childrenNumberRow;
    private SpinnerTextView regionView;
    private UserInputRow addressRow;
    private SpinnerTextView educationView;

    /**
     * These hold the chosen keys and codes, not the shown text; submitForm sends these values.
     */
    private String maritalStatus;
    private String lastEducation;
    /** Names of province, city, district and area. */
    private String[] region;

    @Override
    protected int getLayoutId() {
        return R.layout.address_form;
    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    protected void initContent() {
        familyNameRow = rootView.findViewById(R.id.et_family_name_in_law);
        maritalStatusView = rootView.findViewById(R.id.uid_marital_status);
        childrenNumberRow = rootView.findViewById(R.id.et_children_number);
        regionView = rootView.findViewById(R.id.uid_region);
        addressRow = rootView.findViewById(R.id.et_address);
        educationView = rootView.findViewById(R.id.uid_education);

        maritalStatusView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                OptionList options = new OptionList();
                for (int i = 0; i < MARITAL_KEYS.length; i++) {
                    options.add(MARITAL_KEYS[i], getString(MARITAL_LABELS[i]));
                }
                // Stores the picked key; the label is looked up from it.
                pick(activity, options, option -> setMaritalStatus(option.getKey()));
            }
        });
        educationView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                OptionList options = new OptionList();
                EducationDictionary.fillEducationOptions(options);
                pick(activity, options, option -> setLastEducation(option.getKey()));
            }
        });
        regionView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // The picker reports to the host activity, cast to ActivityCallback, under
                // UI_REGION_SELECTED. onDataLoaded expects that action back with a RegionBean
                // array.
                new RegionPicker(activity, (ActivityCallback) activity, "UI_REGION_SELECTED").show();
            }
        });
        rootView.findViewById(R.id.tv_submit).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                submitForm();
            }
        });
        // Requested once per initContent; a null result leaves the form as it is.
        presenter.loadPersonalInfo("PERSONAL_INFO");
    }

    @Override
    public void onDataLoaded(String action, Object data) {
        if ("PERSONAL_INFO".equals(action) && data != null) {
            fillPersonalInfo((PersonalInfoBean) data);
        } else if ("UI_REGION_SELECTED".equals(action)) {
            // The names keep the order of the picker's array, which putRegion maps to province,
            // city, district and area.
            setRegion(regionNames((RegionBean[]) data));
        } else if ("PERSONAL_INFO_SUBMIT_PERSONAL".equals(action) && activity != null) {
            ((ActivityCallback) activity).onDataLoaded("PERSONAL_INFO_SUBMIT_PERSONAL", null);
        }
    }

    /** Saves only when every field is set; otherwise one toast names all missing fields. */
    public void submitForm() {
        // Both collections follow form order. With marital status and address empty, the toast
        // lists the k1 string then the id string, and nothing is saved.
        HashMap<String, Object> fields = new HashMap<>();
        ArrayList<String> messages = new ArrayList<>();
        put(fields, messages, "familyNameInLaw", familyNameRow.getText(), getString(R.string.is));
        put(fields, messages, "maritalStatus", maritalStatus, getString(R.string.k1));
        put(fields, messages, "childrenNumber", childrenNumberRow.getText(), getString(R.string.children_number));
        // Expects at least one name per key, in this order.
        putRegion(fields, messages, region, new String[] {"province", "city", "district", "area"},
                getString(R.string.k4));
        put(fields, messages, "address", addressRow.getText(), getString(R.string.id));
        put(fields, messages, "lastEducation", lastEducation, getString(R.string.ir));
        if (showMissing(activity, messages)) {
            presenter.savePersonalInfo("PERSONAL_INFO_SUBMIT_PERSONAL", fields);
        }
    }

    /** Only stored values are shown, so what the user set before the load arrived stays. */
    private void fillPersonalInfo(PersonalInfoBean data) {
        fill(familyNameRow, data.getFamilyNameInLaw());
        fill(childrenNumberRow, data.getChildrenNumber());
        fill(addressRow, data.getAddress());
        // A non-null status is stored even if it matches no key. The label then stays unchanged,
        // but submitForm still sends the stored value.
        if (data.getMaritalStatus() != null) {
            setMaritalStatus(data.getMaritalStatus());
        }
        if (data.getLastEducation() != null) {
            setLastEducation(data.getLastEducation());
        }
        // The area decides whether a stored region exists; when it does, all four names are taken
        // as they are.
        if (!TextUtils.isEmpty(data.getArea())) {
            setRegion(new String[] {data.getProvince(), data.getCity(), data.getDistrict(), data.getArea()});
        }
    }

    private void setMaritalStatus(String key) {
        maritalStatus = key;
        int index = Arrays.asList(MARITAL_KEYS).indexOf(key);
        if (index >= 0) {
            maritalStatusView.setText(MARITAL_LABELS[index]);
        }
    }

    private void setLastEducation(String code) {
        lastEducation = code;
        // A name resource of 0 means the dictionary has no name for the code; the code is kept
        // anyway.
        if (EducationDictionary.getNameRes(code) != 0) {
            educationView.setText(EducationDictionary.getNameRes(code));
        }
    }

    private void setRegion(String[] names) {
        region = names;
        // Example: the names A, B, C and D show as "A, B, C, D".
        regionView.setText(PeriodFormatter.join(Arrays.asList(names), ", "));
    }

    // Form helpers shared with ProfessionFragment.

    static void pick(Activity activity, OptionList options, OptionPicker.OnOptionSelectedListener listener) {
        // Attaches the activity so the dialog is built on it rather than on a plain context.
        new OptionPicker(activity).attachTo(activity).setOptions(options).setOnOptionSelectedListener(listener).show();
    }

    static void fill(UserInputRow row, String value) {
        // Null and empty values leave the row as it was.
        if (!TextUtils.isEmpty(value)) {
            row.setText(value);
        }
    }

    static String[] regionNames(RegionBean[] regions) {
        // One name per region, in the same order and length as the input.
        String[] names = new String[regions.length];
        for (int i = 0; i < regions.length; i++) {
            names[i] = regions[i].getName();
        }
        return names;
    }

    /** Puts the value under key, or adds the field's name to messages when it is empty. */
    static void put(HashMap<String, Object> fields, ArrayList<String> messages, String key,
            CharSequence value, String name) {
        // Null and zero-length values count as missing; text of only whitespace counts as filled
        // and is stored as typed.
        if (TextUtils.isEmpty(value)) {
            messages.add(name);
        } else {
            // Stored as a String, so the map holds no view CharSequence.
            fields.put(key, value.toString());
        }
    }

    /** Puts the region names under the keys, or adds the name when no region was picked. */
    static void putRegion(HashMap<String, Object> fields, ArrayList<String> messages, String[] region,
            String[] keys, String name) {
        // A missing region adds one message, not one per key, and puts none of the four keys.
        if (region == null) {
            messages.add(name);
            return;
        }
        for (int i = 0; i < keys.length; i++) {
            fields.put(keys[i], region[i]);
        }
    }

    /** True when nothing is missing; otherwise toasts the missing names, joined by ", ". */
    static boolean showMissing(Activity activity, ArrayList<String> messages) {
        if (messages.isEmpty()) {
            return true;
        }
        // The joined names fill the k2 format string, so two missing fields give one toast with
        // both names separated by a comma.
        Toast.makeText(activity, PeriodFormatter.formatString(R.string.k2, PeriodFormatter.join(messages, ", ")),
                Toast.LENGTH_LONG).show();
        return false;
    }
}
