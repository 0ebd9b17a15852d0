/*
 * Shows a withdrawal result screen with a fixed title and an OK button that logs an analytics
 * event and closes the screen. It requests no data. Its CommonPresenter is created through
 * createPresenter, and neither onDataLoaded nor the onCreate override adds anything to the base
 * behaviour.
 */
package com.vallerel.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.widget.ClickListener;
import com.market.money.kredit.duit.program.R;

import core.common.app.base.BaseActivity;
import core.common.app.presenter.BasePresenter;
import core.common.app.presenter.CommonPresenter;
import core.common.app.util.Analytics;

public class WithdrawResultActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.av;
    }

    /**
     * Left empty, so any response delivered to this screen is ignored.
     */
    @Override
    public void onDataLoaded(String tag, Object data) {

    }

    protected CommonPresenter newPresenter() {
        return new CommonPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.mt);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.tv_withdraw_result_ok).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                Analytics.logEvent("withdraw_result_ok_click");
                // finish returns the user to the activity below this one in the back stack.
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
