/*
 * Collects the required identity fields (credential number, full name and gender) plus a KTP
 * photo, prefilled from stored data and submitted as a map. initContent binds the views and
 * listeners, then asks the presenter for saved info and for uploaded files. The answers arrive in
 * onDataLoaded, keyed by action string. Tapping the photo button opens a dialog whose confirm
 * launches the camera under request code 1001. The returned image path is uploaded, and the upload
 * result sets ktpFile and shows the image. gender and ktpFile hold the chosen values between these
 * callbacks and are checked at submit, and the submit result is passed on to the host activity.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.bean.PersonalInfoBean;
import com.app.bean.UploadedFileBean;
import com.app.dictionary.GenderMapper;
import com.app.widget.ClickListener;
import com.app.widget.ImageLoader;
import com.app.widget.dialog.LayoutDialog;
import com.app.widget.picker.option.OptionItem;
import com.app.widget.picker.option.OptionPicker;
import com.vallerel.ui.activity.loanapp.stepper.StepCallback;
import com.vallerel.ui.activity.loanapp.widgets.SpinnerTextView;
import com.vallerel.ui.activity.loanapp.widgets.UserInputRow;
import com.market.money.kredit.duit.program.R;

import app.personalinfo.PersonalInfoPresenter;
import lib.common.core.options.OptionList;
import core.framework.common.ui.ActivityCallback;
import core.common.app.base.BaseFragment;
import core.framework.common.ui.DialogResult;
import core.framework.common.ui.DialogResult.DialogActionListener;
import core.common.app.util.ErrorLogger;
import core.common.app.util.PeriodFormatter;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalInfoFragment extends BaseFragment<PersonalInfoPresenter> implements StepCallback {

    private Dialog dialog;

    private PhotoButton ktpPhotoButton;
    private UserInputRow credentialNoRow;
    private UserInputRow fullNameRow;
    private SpinnerTextView genderView;
    private TextView submitButton;

    /**
     * Holds the option key, for example MALE or FEMALE from pickGender, or whatever value the
     * stored info returns. It never holds the label text.
     */
    private String gender = null;
    /**
     * Set only by showKtpPhoto when an upload or a stored file has a URL. While it is null, submit
     * is blocked.
     */
    private UploadedFileBean ktpFile = null;

    @Override
    protected int getLayoutId() {
        return R.layout.cp;
    }

    @Override
    public void onDataLoaded(final String action, final Object data) {
        if ("PERSONAL_INFO".equals(action)) {
            if (data != null) {
                fillPersonalInfo((PersonalInfoBean) data);
            }
        } else if ("PERSONAL_INFO_SUBMIT_MADATORY".equals(action)) {
            if (activity != null) {
                // The host activity must implement ActivityCallback, or this cast throws
                // ClassCastException.
                ActivityCallback callback = (ActivityCallback) activity;
                callback.onDataLoaded("PERSONAL_INFO_SUBMIT_MADATORY", null);
            }
        } else if ("UPLOAD_KTP_FRONT".equals(action)) {
            if (data != null) {
                showKtpPhoto((UploadedFileBean) data);
            }
        } else if ("GET_KTP_FRONT".equals(action)) {
            if (data != null) {
                UploadedFileBean ktpData = null;
                // Takes the first file whose type is KTP_PHOTO. If there is none, ktpData stays
                // null and showKtpPhoto ignores it, so the current photo and ktpFile are kept.
                for (UploadedFileBean fileData : (UploadedFileBean[]) data) {
                    if ("KTP_PHOTO".equals(fileData.getFileType())) {
                        ktpData = fileData;
                        break;
                    }
                }

                showKtpPhoto(ktpData);
            }
        }
    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    protected void initContent() {
        bindViews();
        bindListeners();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the code passed to CameraLauncher below. resultCode is not checked here; a
        // missing or empty path simply skips the upload.
        if (requestCode == 1001) {
            if (data != null) {
                String imagePath = data.getStringExtra("RESULT_IMAGE_FILEPATH");
                ErrorLogger.debug(imagePath);

                if (!TextUtils.isEmpty(imagePath)) {
                    // The upload result comes back as UPLOAD_KTP_FRONT, which sets ktpFile through
                    // showKtpPhoto.
                    presenter.uploadFile("UPLOAD_KTP_FRONT", imagePath, "KTP_PHOTO");
                }
            }
        }
    }

    public void submitForm() {
        HashMap<String, Object> fields = collectFormData(true);
        // A null map means validation failed and the toast has already been shown, so nothing is
        // sent.
        if (fields != null) {
            presenter.savePersonalInfo("PERSONAL_INFO_SUBMIT_MADATORY", fields);
        }
    }

    /**
     * Runs every check before returning, so the message lists all problems at once. Any problem
     * returns null; showError only controls the toast. ktpFile is required but is not put into the
     * map.
     */
    private HashMap<String, Object> collectFormData(boolean showError) {
        HashMap<String, Object> fields = new HashMap<>();
        ArrayList<String> messages = new ArrayList<>();

        if (credentialNoRow.isValid()) {
            fields.put("credentialNo", credentialNoRow.getText().toString());
        } else {
            messages.add(getString(R.string.iq));
        }

        if (fullNameRow.isValid()) {
            fields.put("fullName", fullNameRow.getText().toString());
        } else {
            messages.add(getString(R.string.iv));
        }

        if (!TextUtils.isEmpty(gender)) {
            fields.put("gender", gender);
        } else {
            messages.add(getString(R.string.iw));
        }

        // ktp-file
        if (ktpFile == null) {
            messages.add(getString(R.string.jz));
        }

        if (messages.size() > 0) {
            if (showError) {
                Toast.makeText(activity, PeriodFormatter.formatString(R.string.k2,
                        PeriodFormatter.join(messages, ", ")), Toast.LENGTH_LONG).show();
            }

            return null;
        }

        return fields;
    }

    private void bindViews() {
        ktpPhotoButton = rootView.findViewById(R.id.pb_ktp);
        credentialNoRow = rootView.findViewById(R.id.et_ktp_no);
        fullNameRow = rootView.findViewById(R.id.et_ktp_name);
        genderView = rootView.findViewById(R.id.uid_gender);
        submitButton = rootView.findViewById(R.id.tv_submit);
    }

    private void bindListeners() {
        genderView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                pickGender();
            }
        });

        ktpPhotoButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                LayoutDialog dialog = new LayoutDialog(activity, R.layout.c9);
                dialog.show();

                dialog.setActionListener(new DialogActionListener() {
                    @Override
                    public void onConfirm(DialogResult result) {
                        // Passing this fragment makes the camera result arrive in this fragment's
                        // onActivityResult rather than the activity's.
                        CameraLauncher.launchFrontCameraWithRequestCode(
                                activity
                                , PersonalInfoFragment.this
                                , "KTP_FRONT"
                                , 1001
                        );
                    }

                    @Override
                    public void onCancel(DialogResult result) {
                    }
                });

                dialog.show();
            }
        });

        submitButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                submitForm();
            }
        });
    }

    private void loadData() {
        presenter.loadPersonalInfo("PERSONAL_INFO");
        presenter.loadUploadedFiles("GET_KTP_FRONT");
    }

    /**
     * The option keys MALE and FEMALE are what setGender stores; the strings beside them are only
     * the labels shown.
     */
    private void pickGender() {
        dismissDialog();

        OptionList options = new OptionList(getContext());
        options.add("MALE", getString(R.string.e4));
        options.add("FEMALE", getString(R.string.e3));

        new OptionPicker(getContext())
                .attachTo(activity)
                .setOptions(options)
                .setOnOptionSelectedListener(option -> onGenderSelected(option))
                .show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void onGenderSelected(final OptionItem option) {
        setGender(option.getKey());
    }

    /**
     * The key is stored even when GenderMapper returns 0 for it; only the label update is skipped.
     */
    private void setGender(String value) {
        gender = value;

        if (genderView != null) {
            int genderName = GenderMapper.getNameRes(value);
            if (genderName != 0) {
                genderView.setText(genderName);
            }
        }
    }

    private void showKtpPhoto(UploadedFileBean value) {
        // ktpFile is set only when the value has a URL and the button is bound. The image is
        // loaded only if the button also has an image view.
        if (value != null && value.getUrl() != null) {
            if (ktpPhotoButton != null) {
                ktpFile = value;
                if (ktpPhotoButton.getImageView() != null) {
                    ImageLoader.load(getContext(), value.getUrl(), ktpPhotoButton.getImageView());
                }
            }
        }
    }

    /**
     * Empty or null stored values do not overwrite what the user has already typed or chosen.
     */
    private void fillPersonalInfo(PersonalInfoBean data) {
        // set full personal info data

        if (genderView != null && data.getGender() != null) {
            setGender(data.getGender());
        }

        if (credentialNoRow != null && !TextUtils.isEmpty(data.getCredentialNo())) {
            credentialNoRow.setText(data.getCredentialNo());
        }

        if (fullNameRow != null && !TextUtils.isEmpty(data.getFullName())) {
            fullNameRow.setText(data.getFullName());
        }
    }

}
