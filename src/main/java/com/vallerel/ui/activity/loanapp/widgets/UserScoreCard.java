package com.vallerel.ui.activity.loanapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.bean.RequiredCatalogBean;
import com.market.money.kredit.duit.program.R;

/**
 * Shows how many of the four personal info parts are complete.
 */
public class UserScoreCard extends TextView {

    public UserScoreCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRequiredCatalogBean(RequiredCatalogBean catalog) {
        // A null catalog (signed out, or not loaded yet) counts as nothing complete.
        boolean[] parts = catalog == null ? new boolean[4] : new boolean[] {catalog.isKtpInfo(),
                catalog.isPersonalInfo(), catalog.isContact(), catalog.isEmploymentInfo()};
        int complete = 0;
        for (boolean part : parts) {
            complete += part ? 1 : 0;
        }
        setText(getContext().getString(R.string.score_card, complete, parts.length));
    }
}
