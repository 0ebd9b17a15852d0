/*
 * Collects the employment details: taps on profession and salary open option lists whose picked
 * keys are stored as codes, the region field runs a RegionPicker whose result comes back through
 * the host into onDataLoaded, and the photo button starts the camera and uploads the returned
 * file. initContent wires these views and asks the presenter for saved data and uploaded photos.
 * Each reply, upload result and save confirmation comes back to onDataLoaded under its tag. The
 * fields profession, salary, companyRegion and photoFile hold the state that submitForm checks and
 * sends.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.bean.PersonalInfoEmploymentBean;
import com.app.bean.RegionBean;
import com.app.bean.UploadedFileBean;
import com.app.dictionary.JobDictionary;
import com.app.dictionary.SalaryDictionary;
import com.app.widget.ClickListener;
import com.app.widget.ImageLoader;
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
 * Employment step: profession, salary, company name, region, address and phone, and an uploaded
 * employment photo. The company region comes from a RegionPicker through regionReceiver()
 * (UI_COMPANY_REGION_SELECTED).
 */
public class ProfessionFragment extends BaseFragment<PersonalInfoPresenter> implements StepCallback {

    /**
     * Bound in initContent, so the setters below that write to these views must only run after the
     * view exists.
     */
    private SpinnerTextView professionView;
    private SpinnerTextView salaryView;
    private UserInputRow companyNameRow;
    private SpinnerTextView companyRegionView;
    private UserInputRow companyAddressRow;
    private UserInputRow companyPhoneRow;
    private PhotoButton photoButton;

    /**
     * Codes, not display names: either the picked option's key or the stored value, and this is
     * what submitForm sends.
     */
    private String profession;
    private String salary;
    /** Names of province, city, district and area. */
    private String[] companyRegion;
    /**
     * Set only by showPhoto, and only with a file that has a URL; submitForm treats null as a
     * missing photo.
     */
    private UploadedFileBean photoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.profession_form;
    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    /** Who gets the region picks: the host activity, which forwards them here. */
    protected ActivityCallback regionReceiver() {
        // The cast needs a host that implements ActivityCallback, as every BaseActivity does;
        // otherwise it throws ClassCastException when the region field is tapped.
        return (ActivityCallback) activity;
    }

    /** After a save: the host activity is told. */
    protected void onSaved() {
        ((ActivityCallback) activity).onDataLoaded("PERSONAL_INFO_SUBMIT_EMPLOYMENT", null);
    }

    @Override
    protected void initContent() {
        professionView = rootView.findViewById(R.id.uid_profession);
        salaryView = rootView.findViewById(R.id.uid_salary);
        companyNameRow = rootView.findViewById(R.id.et_company_name);
        companyRegionView = rootView.findViewById(R.id.uid_company_region);
        companyAddressRow = rootView.findViewById(R.id.et_company_address);
        companyPhoneRow = rootView.findViewById(R.id.et_company_phone);
        photoButton = rootView.findViewById(R.id.pb_employment);

        professionView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                OptionList options = new OptionList();
                JobDictionary.fillJobOptions(options);
                // The key of the picked option is the job code; setProfession stores it and looks
                // up its label.
                AddressFragment.pick(activity, options, option -> setProfession(option.getKey()));
            }
        });
        salaryView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                OptionList options = new OptionList();
                SalaryDictionary.fillSalaryOptions(options);
                AddressFragment.pick(activity, options, option -> setSalary(option.getKey()));
            }
        });
        companyRegionView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // A new picker is made on each tap, so its level starts again at province and its
                // picked list starts empty.
                new RegionPicker(activity, regionReceiver(), "UI_COMPANY_REGION_SELECTED").show();
            }
        });
        photoButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Request code 1001 is the one onActivityResult matches; EMPLOYMENT goes to the
                // camera as the photo name extra.
                CameraLauncher.launchFrontCameraWithRequestCode(activity, ProfessionFragment.this, "EMPLOYMENT", 1001);
            }
        });
        rootView.findViewById(R.id.tv_submit).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                submitForm();
            }
        });
        // Both replies arrive in onDataLoaded under these tags, one filling the form and the other
        // the photo.
        presenter.loadEmployment("PERSONAL_INFO_GET_EMPLOYMENT");
        presenter.loadUploadedFiles("GET_EMPLOYMENT_PHOTO");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the upload starts only when an Intent came back with a
        // non-empty path, so a camera closed without a photo does nothing.
        if (requestCode == 1001 && data != null
                && !TextUtils.isEmpty(data.getStringExtra("RESULT_IMAGE_FILEPATH"))) {
            presenter.uploadFile("UPLOAD_EMPLOYMENT_PHOTO", data.getStringExtra("RESULT_IMAGE_FILEPATH"),
                    "EMPLOYMENT_PHOTO");
        }
    }

    @Override
    public void onDataLoaded(String action, Object data) {
        if ("PERSONAL_INFO_GET_EMPLOYMENT".equals(action) && data != null) {
            fillEmployment((PersonalInfoEmploymentBean) data);
        } else if ("GET_EMPLOYMENT_PHOTO".equals(action) && data != null) {
            // Each file of type EMPLOYMENT_PHOTO is passed on, and showPhoto keeps only those with
            // a URL, so with two such files that both have URLs the later one in the array is kept
            // and shown.
            for (UploadedFileBean file : (UploadedFileBean[]) data) {
                if ("EMPLOYMENT_PHOTO".equals(file.getFileType())) {
                    showPhoto(file);
                }
            }
        } else if ("UPLOAD_EMPLOYMENT_PHOTO".equals(action) && data != null) {
            showPhoto((UploadedFileBean) data);
        } else if ("UI_COMPANY_REGION_SELECTED".equals(action)) {
            // This reply comes from the host, which got it from the RegionPicker; the RegionBean
            // path is in picking order, province first.
            setCompanyRegion(AddressFragment.regionNames((RegionBean[]) data));
        } else if ("PERSONAL_INFO_SUBMIT_EMPLOYMENT".equals(action) && activity != null) {
            onSaved();
        }
    }

    /** Saves only when every field is set and the photo uploaded; otherwise one toast names all. */
    public void submitForm() {
        // fields gathers the values to send, keyed by name, and messages collects the prompts for
        // missing values, which showMissing reports.
        HashMap<String, Object> fields = new HashMap<>();
        ArrayList<String> messages = new ArrayList<>();
        AddressFragment.put(fields, messages, "profession", profession, getString(R.string.jw));
        AddressFragment.put(fields, messages, "salary", salary, getString(R.string.k6));
        AddressFragment.put(fields, messages, "companyName", companyNameRow.getText(), getString(R.string.ii));
        // The four keys line up with companyRegion's order of province, city, district and area,
        // so a picked path of four names maps one to one.
        AddressFragment.putRegion(fields, messages, companyRegion,
                new String[] {"companyProvince", "companyCity", "companyDistrict", "companyArea"}, getString(R.string.k4));
        AddressFragment.put(fields, messages, "companyAddress", companyAddressRow.getText(), getString(R.string.ig));
        AddressFragment.put(fields, messages, "companyPhone", companyPhoneRow.getText(), getString(R.string.ij));
        // The photo has no text field to check, so its prompt is added here directly.
        if (photoFile == null) {
            messages.add(getString(R.string.kf));
        }
        // The save runs only when showMissing returns true; its reply under this tag leads to
        // onSaved.
        if (AddressFragment.showMissing(activity, messages)) {
            presenter.saveEmploymentInfo("PERSONAL_INFO_SUBMIT_EMPLOYMENT", fields);
        }
    }

    /** Only stored values are shown, so what the user set before the load arrived stays. */
    private void fillEmployment(PersonalInfoEmploymentBean data) {
        if (data.getProfession() != null) {
            setProfession(data.getProfession());
        }
        if (data.getSalary() != null) {
            setSalary(data.getSalary());
        }
        AddressFragment.fill(companyNameRow, data.getCompanyName());
        AddressFragment.fill(companyAddressRow, data.getCompanyAddress());
        AddressFragment.fill(companyPhoneRow, data.getCompanyPhone());
        // The area is the last level, so a non-empty area is taken as a complete stored region;
        // the other three names are copied as they come.
        if (!TextUtils.isEmpty(data.getCompanyArea())) {
            setCompanyRegion(new String[] {data.getCompanyProvince(), data.getCompanyCity(),
                    data.getCompanyDistrict(), data.getCompanyArea()});
        }
    }

    private void setProfession(String code) {
        profession = code;
        // A result of 0 is no resource id, so for an unknown code the view keeps its previous text
        // while the code is still stored and sent.
        if (JobDictionary.getNameRes(code) != 0) {
            professionView.setText(JobDictionary.getNameRes(code));
        }
    }

    private void setSalary(String code) {
        salary = code;
        if (SalaryDictionary.getNameRes(code) != 0) {
            salaryView.setText(SalaryDictionary.getNameRes(code));
        }
    }

    private void setCompanyRegion(String[] names) {
        companyRegion = names;
        // The names are shown joined by a comma and a space, so {A, B, C, D} becomes "A, B, C, D".
        companyRegionView.setText(PeriodFormatter.join(Arrays.asList(names), ", "));
    }

    private void showPhoto(UploadedFileBean file) {
        // A file without a URL is ignored, so it is neither shown nor counted as uploaded by
        // submitForm.
        if (file.getUrl() != null) {
            photoFile = file;
            ImageLoader.load(getContext(), file.getUrl(), photoButton.getImageView());
        }
    }
}
