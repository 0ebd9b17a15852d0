package com.vallerel.ui.activity.loanapp.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A single-line input field of a form.
 */
public class UserInputRow extends EditText {

    public UserInputRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when something was typed. */
    public boolean isValid() {
        return !TextUtils.isEmpty(getText());
    }
}
