/*
 * Hosts the loan product list: start opens this activity from another one with a custom
 * transition, and initViews puts a single ProductListFragment into the fragment container. The
 * title is set in onCreate after the base class has run, which relies on titleView existing by
 * then.
 */
package com.vallerel.ui.activity.loanapp.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.market.money.kredit.duit.program.R;

import core.common.app.base.BaseActivity;
import core.common.app.util.FragmentUtils;
import core.common.app.presenter.BasePresenter;
import core.common.app.presenter.FragmentPresenter;

public class LoanAppActivity extends BaseActivity {
    private ProductListFragment productListFragment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoanAppActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so the given enter and exit animations apply to this
        // launch.
        activity.overridePendingTransition(R.anim.u, R.anim.v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aj;
    }

    protected FragmentPresenter createPresenter() {
        return new FragmentPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        productListFragment = new ProductListFragment();
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.ll_fragment_container, productListFragment);
        // The fragment is the only page here, so it is flagged as user-visible as soon as it is
        // shown.
        productListFragment.setUserVisibleHint(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(R.string.h8);
    }
}
