package com.vallerel.ui.activity.loanapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text field that shows the picked value; a tap opens the caller's picker.
 */
public class SpinnerTextView extends TextView {

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
