/*
 * Shows cash-loan search results in a list and opens a loan's detail screen when a row is tapped.
 * The caller starts a query through search or searchFirstPage. Both ask the ProductPresenter for
 * results under the tag SEARCH and switch the loading layout to CONTENT. The answer comes back
 * through onDataLoaded, which fills the adapter or shows NO_DATA. Errors switch the layout to
 * ERROR, and its retry button forwards to whatever callback the host passed to setRefreshCallback.
 */
package com.vallerel.ui.activity.product.cashloan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.bean.CashLoanBean;
import com.app.bean.ListResultBean;
import com.app.widget.recycler.BaseViewHolder;
import com.app.widget.recycler.OnItemClickListener;
import com.vallerel.modules.ui.widget.NetworkLoadingLayout;
import com.market.money.kredit.duit.program.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.adapter.CashLoanListAdapter;
import core.common.app.base.BaseFragment;
import core.common.app.presenter.BasePresenter;
import core.common.app.presenter.ProductPresenter;
import core.common.app.util.Analytics;

/**
 * 搜索结果
 */
public class CashLoanSearchFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NetworkLoadingLayout loadingLayout;
    private CashLoanListAdapter adapter;
    /**
     * Passed along with each tapped loan's uuid to the detail screen; it is public and nothing in
     * this class assigns it.
     */
    public String searchKeyword;
    private NetworkLoadingLayout.RefreshCallback refreshCallback;

    /**
     * A null result leaves the adapter's previous rows in place. NO_DATA is chosen from the
     * adapter's count after the update, so both an empty record list and a null result on an empty
     * adapter end there. Nothing here switches back to CONTENT, which the search methods have
     * already set.
     */
    private void onSearchResult(ListResultBean<CashLoanBean> result) {
        if (result != null) {
            adapter.setItems(result.getRecords());
        }

        if (adapter.getDataCount() == 0) {
            loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.NO_DATA);
        }
    }

    /**
     * Without a callback from setRefreshCallback, the error view's retry button does nothing.
     */
    private void triggerRefresh() {
        if (refreshCallback != null) {
            refreshCallback.onRefreshClicked();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cv;
    }

    public void setRefreshCallback(NetworkLoadingLayout.RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        // Responses under other tags are ignored. finishRefresh runs after the list update even
        // though pull-to-refresh is turned off in initContent.
        if ("SEARCH".equals(tag)) {
            onSearchResult((ListResultBean<CashLoanBean>) data);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showError(String tag, String code, String message) {
        super.showError(tag, code, message);
        // the error view's retry button reaches triggerRefresh
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.ERROR);
    }

    public void search(boolean refresh, String keyword) {
        ((ProductPresenter) presenter).search("SEARCH", keyword);
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
    }

    public ProductPresenter newPresenter() {
        return new ProductPresenter(this);
    }

    /**
     * Passes the fixed strings "1" and "50" to searchPage, unlike search, which sends only the tag
     * and keyword.
     */
    public void searchFirstPage(String search) {
        ((ProductPresenter) presenter).searchPage("SEARCH", search, "1", "50");
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
    }

    @Override
    protected void initContent() {
        recyclerView = rootView.findViewById(R.id.rv_search_result);
        refreshLayout = rootView.findViewById(R.id.layout_refresh);
        // Pull-to-refresh is off, so new results come only from the search methods.
        refreshLayout.setEnableRefresh(false);
        loadingLayout = rootView.findViewById(R.id.layout_search_result_container);

        adapter = new CashLoanListAdapter(activity);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            public void onCashLoanClick(BaseViewHolder holder, View view, CashLoanBean data) {
                Analytics.logEvent("search_list_item_click");
                if (data != null) {
                    CashLoanDetailActivity.start(activity, data.getUuid(), searchKeyword);
                }
            }

            // Casts the row to CashLoanBean and hands it to onCashLoanClick, which logs the tap
            // and opens the detail screen only for a non-null row.
            @Override
            public void onItemClick(BaseViewHolder cashLoanBeanViewHolder, View view, Object cashLoanBean) {
                onCashLoanClick(cashLoanBeanViewHolder, view, (CashLoanBean) cashLoanBean);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        loadingLayout.setRefreshCallback(() -> {
            triggerRefresh();
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

}
