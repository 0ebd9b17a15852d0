/*
 * Lists loan products with pull-to-refresh and opens the detail screen of a tapped product. Every
 * load path ends in requestFilter, which shows loading and sends one FILTER_PRODUCTS request
 * through the fragment presenter while none is pending. The result arrives in onDataLoaded, which
 * replaces the product list, updates the adapter and switches the loading layout to content or
 * no-data; failures arrive in showError, which also clears the pending flag. initialLoad records
 * whether the last request came from a reload or a load-more.
 */
package com.vallerel.ui.activity.loanapp.overview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import app.ui.adapter.ProductAdapter;

import com.app.bean.ProductBean;
import com.vallerel.modules.ui.widget.NetworkLoadingLayout;
import com.market.money.kredit.duit.program.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import core.common.app.base.BaseFragment;
import core.common.app.util.Analytics;
import core.common.app.util.NetworkUtils;
import core.common.app.presenter.BasePresenter;
import core.common.app.presenter.FragmentPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    //list
    private RecyclerView recyclerView;
    private ProductAdapter productAdapter = new ProductAdapter(this);
    /**
     * Backing list passed to the adapter; cleared and refilled on each result, so it holds only
     * the latest response.
     */
    private List<ProductBean> products = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private NetworkLoadingLayout loadingLayout;
    //request loading
    private boolean initialLoad = true;
    private boolean requesting = false;

    //products loaded
    private void onProductsLoaded(ProductBean[] newProducts) {
        // Hides the loading indicator shown by requestFilter.
        hideLoading(null);
        products.clear();
        //add all; a null array leaves the list empty
        if (newProducts != null) {
            products.addAll(Arrays.asList(newProducts));
        }
        productAdapter.setData(products);
        refreshLayout.finishRefresh();

        // The choice uses the adapter's count: a null or empty array gives NO_DATA, while three
        // products give CONTENT.
        if(productAdapter.getDataCount() == 0) {
            //show no data
            showEmpty();
        } else {
            //show content
            showContent();
        }
    }

    private void initViews() {
        LayoutInflater.from(activity).inflate(R.layout.bq, null, false);
        recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(productAdapter);
        //refresh layout
        refreshLayout = rootView.findViewById(R.id.layout_refresh);
        refreshLayout.setEnableRefresh(true);
        // With load-more disabled, only the refresh gesture is offered to the user.
        refreshLayout.setEnableLoadMore(false);
        //loading layout
        loadingLayout = rootView.findViewById(R.id.layout_networking_container);
    }

    private void bindListeners() {
        productAdapter.setOnItemClickListener(this);
        loadingLayout.setRefreshCallback(this::onRetry);
        // Two entry points: onLoadMore goes through refreshProducts and skips the network check,
        // while onRefresh goes through loadProducts and checks the network first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadProducts();
                // Ends the pull animation after 50 ms; the request itself completes later in
                // onDataLoaded or showError.
                refreshLayout.finishRefresh(50);
            }
        });

    }

    private void loadProducts() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            //network available
            reloadProducts();
        } else {
            hideLoading(null);
            showError();
        }
    }

    private void reloadProducts() {
        // True for a full reload from loadProducts, false for a load-more from refreshProducts.
        initialLoad = true;
        requestFilter();
    }

    private void refreshProducts() {
        initialLoad = false;
        requestFilter();
    }

    private void requestFilter() {
        //one request at a time
        if (!requesting) {
            // One request at a time. The flag is cleared in onDataLoaded or showError for
            // FILTER_PRODUCTS only.
            requesting = true;
            // Loading is shown before sending; onProductsLoaded hides it on success.
            showLoading(null);
            ((FragmentPresenter) presenter).request("FILTER_PRODUCTS");
        }
    }

    private void showError() {
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.ERROR);
    }

    private void showEmpty() {
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.NO_DATA);
    }

    private void showContent() {
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
    }

    private void onRetry() {
        loadProducts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.co;
    }

    @Override
    public void onDataLoaded(String key, Object result) {
        if ("FILTER_PRODUCTS".equals(key)) {
            // The result must be a ProductBean array; null is accepted and ends in the no-data
            // state.
            onProductsLoaded((ProductBean[]) result);
            //set request state
            requesting = false;
        }
    }

    @Override
    public void showError(String key, String code, String msg) {
        // Errors for other keys are ignored here, so super.showError is not called for them.
        if ("FILTER_PRODUCTS".equals(key)) {
            requesting = false;
            super.showError(key, code, msg);
            // Both animations are ended because the failed request may have come from either the
            // refresh or the load-more gesture.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    public FragmentPresenter createPresenter() {
        return new FragmentPresenter(this);
    }

    @Override
    protected void initContent() {
        initViews();
        bindListeners();
        //load data
        loadProducts();
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //click log
        Analytics.logEvent("product_list_item_click");
        // The list must be non-empty, and the item at the tapped position must be non-null, before
        // the detail screen opens.
        if (products != null && products.size() > 0) {
            ProductBean product = productAdapter.getItem(position);
            if (product != null) {
                // Opens the detail screen for the tapped product's id.
                LoanProductDetailActivity.start(activity, product.getProductId());
            }
        }
    }
}
