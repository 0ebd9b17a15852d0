/*
 * Shows a single EmploymentFragment under a title bar. launch starts this screen with no extras
 * and does not ask for a result.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import android.app.Activity;
import android.content.Intent;

import com.vallerel.ui.activity.loanapp.overview.EmploymentFragment;
import com.market.money.kredit.duit.program.R;

import core.common.app.presenter.FragmentPresenter;
import core.common.app.base.BaseActivity;
import core.common.app.util.FragmentUtils;

public class EmploymentActivity extends BaseActivity<FragmentPresenter> {
    /**
     * One fragment instance is created with the activity and placed into the container in
     * initViews.
     */
    private EmploymentFragment employmentFragment = new EmploymentFragment();

    public static void launch(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, EmploymentActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.an;
    }

    @Override
    protected FragmentPresenter createPresenter() {
        return new FragmentPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView.setText(R.string.hv);

        FragmentUtils.showFragment(
                getSupportFragmentManager()
                , R.id.layout_personal_info_container
                , employmentFragment
        );
        // The visibility hint is set by hand because the fragment is placed directly in a
        // container rather than by a pager adapter.
        employmentFragment.setUserVisibleHint(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onDataLoaded(String action, Object data) {
        super.onDataLoaded(action, data);
    }


}
