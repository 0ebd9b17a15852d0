package com.vallerel.modules.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;

/**
 * A section button of the loan overview: green when its section is completed, grey while locked
 * (disabled), blue otherwise.
 */
public class ProductApplyButton extends TextView {

    public ProductApplyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_apply_section);
        setTextColor(Color.WHITE);
    }

    public void setCompleted(boolean completed) {
        setSelected(completed);
    }
}
