/*
 * Shows the user's loans in a pull-to-refresh list whose data comes from a LoanListPresenter. Each
 * resume, pull-to-refresh and retry from the error layout goes through loadIfNetworkAvailable.
 * That method either switches to error mode or goes reload, then requestLoanList, then fetch with
 * the "USER_LOAN_LIST" tag. The answer comes back through onDataLoaded or showError with the same
 * tag. The loading flag blocks overlapping requests and is cleared on both paths. isRefreshing
 * decides whether results replace or extend loanList, which item clicks index into to open the
 * repay page.
 */
package com.vallerel.ui.activity.user.loanmanage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bean.UserLoanBean;
import com.vallerel.modules.ui.widget.NetworkLoadingLayout;
import com.vallerel.ui.activity.user.RepayWebActivity;
import com.market.money.kredit.duit.program.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.adapter.UserLoanAdapter;
import core.common.app.base.BaseActivity;
import core.common.app.util.Analytics;
import core.common.app.util.NetworkUtils;
import core.common.app.presenter.BasePresenter;
import core.app.lib.presenter.LoanListPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全部借款管理
 */
public class UserLoanListActivity extends BaseActivity {
    
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NetworkLoadingLayout loadingLayout;
    
    private UserLoanAdapter adapter = new UserLoanAdapter(this);
    
    /**
     * Mirrors the rows handed to the adapter; the click handler reads beans from it by position,
     * so it must change together with the adapter.
     */
    private List<UserLoanBean> loanList = new ArrayList<>();
    
    /**
     * When true, the next result replaces the list; when false, it is appended. reload is the only
     * writer here and always sets it true.
     */
    private boolean isRefreshing = true;
    /**
     * True from requestLoanList until a tagged result or error arrives; while set, any further
     * request is dropped.
     */
    private boolean loading = false;
    private int page = 1;
    
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserLoanListActivity.class));
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.at;
    }
    
    @Override
    public void onDataLoaded(String tag, Object data) {
        super.onDataLoaded(tag, data);
        // Only results for this screen's request are handled here; other tags stop at the base
        // class.
        if ("USER_LOAN_LIST".equals(tag)) {
            showLoans((UserLoanBean[]) data);
            loading = false;
        }
    }
    
    private void onRefresh(RefreshLayout refreshlayout) {
        loadIfNetworkAvailable();
        // Closes the pull indicator 50 ms later whether or not the request has finished; showLoans
        // also finishes it on success.
        refreshlayout.finishRefresh(50);
    }
    
    /**
     * With isRefreshing, 3 beans replace the list and the no-more-data state is cleared. On an
     * append, 0 beans show the no-more-data footer and 2 beans add two rows.
     */
    private void showLoans(UserLoanBean[] data) {
        
        hideLoading(null);
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
        
        if (isRefreshing) {
            loanList.clear();
            loanList.addAll(Arrays.asList(data));
            adapter.setData(loanList);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else {
            List<UserLoanBean> list = Arrays.asList(data);
            loanList.addAll(list);
            adapter.addData(list);
            if (list.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // The placeholder appears only when the adapter reports zero items; passing null removes a
        // placeholder left from an earlier empty result.
        adapter.setEmptyView(adapter.getCount() == 0 ? createEmptyView() : null);
    }
    
    private void loadIfNetworkAvailable() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            reload();
        } else {
            // No request is made offline; the error mode's retry callback leads back here.
            hideLoading(null);
            showError();
        }
    }
    
    /**
     * Sets the page number before a request, for example 1 on refresh or 2 to 3 on an append, and
     * decides whether the loading indicator is shown.
     */
    private void updatePage() {
        if (isRefreshing) {
            page = 1;
        } else {
            page += 1;
            // only show the loading indicator while nothing is listed yet
            if (loanList.size() != 0) {
                return;
            }
        }
        showLoading(null);
    }
    
    private void reload() {
        isRefreshing = true;
        requestLoanList();
    }
    
    private void requestLoanList() {
        if (!loading) {
            loading = true;
            // Runs before fetch so the page number and indicator are in place when the request
            // starts.
            updatePage();
            ((LoanListPresenter) presenter).fetch("USER_LOAN_LIST");
        }
    }
    
    /**
     * Inflated without a parent, so layout params are set by hand to fill the list area.
     */
    private ViewGroup createEmptyView() {
        ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.ej, null, false);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
    
    private void showError() {
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.ERROR);
    }
    
    @Override
    public void showError(String tag, String code, String message) {
        if ("USER_LOAN_LIST".equals(tag)) {
            // Cleared first so the error does not block the next request; finishing both
            // indicators covers a refresh and an append alike.
            loading = false;
            super.showError(tag, code, message);
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
    
    private void onRetry() {
        loadIfNetworkAvailable();
    }
    
    /**
     * Overridable factory; createPresenter delegates here, and requestLoanList casts presenter
     * back to this type.
     */
    protected LoanListPresenter createLoanListPresenter() {
        return new LoanListPresenter(this);
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.mf);
        recyclerView = findViewById(R.id.rv_loan_list);
        refreshLayout = findViewById(R.id.layout_refresh);
        loadingLayout = findViewById(R.id.layout_all_loan_list_container);
        View view = getLayoutInflater().inflate(R.layout.ew, null, false);
        adapter.addHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            Analytics.logEvent("user_loan_list_item_click");
            // Clicks at positions outside loanList are ignored rather than indexed.
            if (loanList != null && loanList.size() > 0 && position >= 0 && position < loanList.size()) {
                UserLoanBean bean = loanList.get(position);
                RepayWebActivity.start(this, bean);
            }
        });
        loadingLayout.setRefreshCallback(this::onRetry);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }
    
    @Override
    protected BasePresenter createPresenter() {
        return createLoanListPresenter();
    }
    
    @Override
    protected void onResume() {
        // Reloads every time the screen comes to the front, including the first show and returning
        // from the repay page.
        super.onResume();
        loadIfNetworkAvailable();
    }
    
}
