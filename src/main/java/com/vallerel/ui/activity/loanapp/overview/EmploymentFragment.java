package com.vallerel.ui.activity.loanapp.overview;

import com.vallerel.ui.activity.loanapp.personalinfo.ProfessionFragment;

import core.framework.common.ui.ActivityCallback;

/**
 * The employment form on its own screen (EmploymentActivity): it takes its own region picks and
 * closes the screen after a save.
 */
public class EmploymentFragment extends ProfessionFragment {

    @Override
    protected ActivityCallback regionReceiver() {
        return this;
    }

    @Override
    protected void onSaved() {
        activity.finish();
    }
}
