/*
 * Builds the user tab, which shows the logged-in user's mobile number, a logout entry and the
 * bonus point total. Its entries open the bonus point screen and, after login, the loan list.
 * initContent finds the views, binds the clicks and requests the bonus summary, in that order. The
 * summary is requested again on pull-to-refresh, and on resume when the flag is set, while each
 * resume with a created view re-reads the login state. Taps that need a user send a logged-out
 * user to the login flow instead.
 */
package com.vallerel.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.UserBean;
import com.app.widget.ClickListener;
import com.vallerel.modules.ui.drawer.DrawerMenu;
import com.vallerel.ui.activity.user.loanmanage.UserLoanListActivity;
import com.market.money.kredit.duit.program.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import core.business.app.presenter.BonusPointPresenter;
import core.business.app.presenter.UserHomePresenter;
import core.common.app.base.BaseFragment;
import core.common.app.presenter.BasePresenter;
import core.common.app.presenter.UserPresenter;
import core.common.app.util.LoginManager;
import core.common.app.util.PeriodFormatter;
import core.common.app.util.SessionManager;

import java.math.BigDecimal;

/**
 * The user tab. Besides the presenter from createPresenter, it holds separate user and bonus
 * presenters, all reporting back to this fragment. onDataLoaded and showError tell their
 * responses apart by tag.
 */
public class UserHomeFragment extends BaseFragment {
    private TextView mobileText;
    private View homeView;
    private TextView bonusText;
    private View bonusView;
    private View loanView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout logoutView;
    private DrawerMenu drawerMenu;

    private UserPresenter userPresenter = new UserPresenter(this);
    private BonusPointPresenter bonusPresenter = new BonusPointPresenter(this);
    private LoginManager loginManager = LoginManager.getInstance();

    /**
     * Checked and cleared in onResume, so each time it is set causes one summary reload.
     */
    private boolean needsRefresh = false;

    /**
     * With a user, the view is made visible, and the mobile number is written only when it is
     * non-null, so a null number keeps the previous text. Without a user, the placeholder string
     * is shown and visibility is left as it is.
     */
    private void showUser(UserBean user) {
        if (user != null) {
            if (user.getMobile() != null) {
                mobileText.setText(user.getMobile());
            }
            mobileText.setVisibility(View.VISIBLE);
        } else {
            mobileText.setText(R.string.kl);
        }
    }

    private void initViews() {
        homeView = rootView.findViewById(R.id.ll_user_home);
        mobileText = rootView.findViewById(R.id.tv_user_home_mobile);
        bonusText = rootView.findViewById(R.id.tv_bonus);
        bonusView = rootView.findViewById(R.id.ll_user_home_bonus);
        loanView = rootView.findViewById(R.id.ll_user_home_loan);
        refreshLayout = rootView.findViewById(R.id.layout_refresh);
        refreshLayout.setEnableRefresh(true);

        drawerMenu = new DrawerMenu(activity);
        drawerMenu.bindClickListeners(rootView);
        logoutView = rootView.findViewById(R.id.ll_user_logout);
        // Must come after logoutView is found, because refreshUserInfo changes its visibility.
        refreshUserInfo();
    }

    private void bindClicks() {
        bonusView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                BonusPointQaActivity.start(activity);
            }
        });
        loanView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                openLoanList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The summary request is sent and the spinner closes 50 ms later without waiting
                // for the answer.
                loadBonusSummary();
                refreshlayout.finishRefresh(50);
            }
        });
        homeView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // A tap on the header by a logged-in user does nothing.
                if (!loginManager.isLoggedIn()) {
                    loginManager.startLogin(activity, null);
                }
            }
        });
    }

    private void loadBonusSummary() {
        bonusPresenter.requestSummary("BONUSPOINT_SUMMARY");
    }

    private void openLoanList() {
        // Logged-out users go to login instead of the loan list.
        if (!loginManager.isLoggedIn()) {
            loginManager.startLogin(activity, null);
        } else {
            UserLoanListActivity.start(activity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cw;
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        // This tag only ends the pull-to-refresh spinner; no data is read from it.
        if ("PERSONAL_INFO_SCORE".equals(tag)) {
            refreshLayout.finishRefresh();
        } else if ("BONUSPOINT_SUMMARY".equals(tag)) {
            BonusPointPresenter.SummaryResponse bonusSummary = (BonusPointPresenter.SummaryResponse) data;
            // A response without a summary leaves the shown total unchanged; otherwise the total
            // is wrapped in a BigDecimal and formatted for display.
            if (bonusSummary.getSummary() != null) {
                bonusText.setText(PeriodFormatter.formatNumber(new BigDecimal(bonusSummary.getSummary().getTotalPoint())));
            }
        }
    }

    @Override
    public void showError(String tag, String code, String message) {
        // Errors under any other tag, including BONUSPOINT_SUMMARY, are dropped without reaching
        // the base handler.
        if ("PERSONAL_INFO_SCORE".equals(tag)) {
            super.showError(tag, code, message);
            refreshLayout.finishRefresh();
        }
    }

    public UserHomePresenter newPresenter() {
        return new UserHomePresenter(this);
    }

    @Override
    protected void initContent() {
        // Order matters: bindClicks uses the views found by initViews.
        initViews();
        bindClicks();
        loadBonusSummary();
    }

    public void refreshUserInfo() {
        // When logged out, the placeholder replaces the number and GONE removes the logout entry
        // from the layout.
        if (!loginManager.isLoggedIn()) {
            showUser(null);
            logoutView.setVisibility(View.GONE);
        } else {
            showUser(SessionManager.getInstance().getUser());
            logoutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshUserInfo touches views, so it runs only once the view exists.
        if (viewCreated) {
            refreshUserInfo();
        }
        if (needsRefresh) {
            // The flag is cleared before the request, so the reload happens once per set.
            needsRefresh = false;
            loadBonusSummary();
        }
    }
}
