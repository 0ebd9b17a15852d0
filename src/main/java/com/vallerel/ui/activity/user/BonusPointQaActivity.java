/*
 * Hosts a bonus point fragment as a standalone screen, with a header button that logs an analytics
 * event and opens the FAQ screen. The screen has no presenter, because newPresenter returns null
 * and createPresenter passes that on.
 */
package com.vallerel.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.widget.ClickListener;
import com.vallerel.ui.activity.bonuspoint.BonusPointFragment;
import com.vallerel.ui.activity.faq.FaqActivity;
import com.market.money.kredit.duit.program.R;

import core.business.app.presenter.BonusPointPresenter;
import core.common.app.base.BaseActivity;
import core.common.app.presenter.BasePresenter;
import core.common.app.util.Analytics;
import core.common.app.util.FragmentUtils;

public class BonusPointQaActivity extends BaseActivity {
    private View qaButton;
    /**
     * Created together with the activity, so each instance embeds its own fragment.
     */
    private BonusPointFragment qaFragment = new BonusPointFragment();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BonusPointQaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }

    protected BonusPointPresenter newPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // INVISIBLE hides the user button while keeping its space in the header layout.
        findViewById(R.id.ib_actionbar_bonuspoint_user).setVisibility(View.INVISIBLE);
        qaButton = findViewById(R.id.ib_actionbar_bonuspoint_qa);
        qaFragment.setStandalone(true);
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.layout_bonuspoint_content, qaFragment);
        // Marks the standalone fragment as visible to the user once showFragment has placed it in
        // the content container.
        qaFragment.setUserVisibleHint(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        qaButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                Analytics.logEvent("point_qa_click");
                FaqActivity.start(BonusPointQaActivity.this);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
