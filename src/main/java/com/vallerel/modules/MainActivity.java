/*
 * Hosts three fragment pages in a ViewPager with one text tab per page. The tabs list, the pager
 * adapter and the tab id array share one order, so index i is page i and tab view i. Tab clicks
 * move the pager, and the pager's page-change callback sets the selected tab, so swipes and clicks
 * update the row the same way. initListeners uses the views found in initViews, so those must be
 * set first.
 */
package com.vallerel.modules;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.app.bean.MainTabBean;
import com.market.money.kredit.duit.program.R;
import com.vallerel.ui.activity.loanapp.overview.LoanAppContainerFragment;
import com.vallerel.ui.activity.loanapp.overview.PersonalInfoFragment;
import com.vallerel.ui.activity.product.cashloan.CashLoanSearchActivity;
import com.vallerel.ui.activity.user.UserHomeFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.MainTabPagerAdapter;
import core.common.app.base.BaseActivity;
import core.common.app.util.LoginManager;

/**
 * The launcher: the loan, personal info and user tabs in a pager with a tab row below it.
 */
public class MainActivity extends BaseActivity {

    private final List<MainTabBean> tabs = new ArrayList<>();
    /**
     * Sized to match the three ids below; adding a tab means growing this array and the id array
     * together.
     */
    private final TextView[] tabViews = new TextView[3];
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.app_name);
        tabs.add(new MainTabBean(new LoanAppContainerFragment(), R.string.main_tab_loan));
        tabs.add(new MainTabBean(new PersonalInfoFragment(), R.string.hv));
        tabs.add(new MainTabBean(new UserHomeFragment(), R.string.main_tab_user));
        viewPager = findViewById(R.id.vp_main);
        viewPager.setAdapter(new MainTabPagerAdapter(getSupportFragmentManager(), tabs));
        int[] ids = {R.id.tv_tab_loan, R.id.tv_tab_info, R.id.tv_tab_user};
        for (int i = 0; i < ids.length; i++) {
            tabViews[i] = findViewById(ids[i]);
            tabViews[i].setText(tabs.get(i).getTitle());
        }
        // Marks the first tab to match the pager's starting page before any page change has been
        // reported.
        selectTab(0);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        for (int i = 0; i < tabViews.length; i++) {
            // Copied into a final local so each lambda keeps its own index rather than the loop
            // variable.
            final int position = i;
            tabViews[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        findViewById(R.id.tv_main_search).setOnClickListener(v -> CashLoanSearchActivity.start(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // signed in: every tab reloads as the signed-in user, as after a logout
        if (requestCode == LoginManager.REQUEST_LOGIN && resultCode == RESULT_OK) {
            recreate();
        }
    }

    /**
     * Only the tab at position ends up selected; an out-of-range position clears them all.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
        }
    }
}
