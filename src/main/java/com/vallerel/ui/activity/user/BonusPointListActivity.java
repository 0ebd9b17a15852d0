/*
 * Lists the user's bonus point records, loading them through loadPoints on creation, on
 * pull-to-refresh and on the error view's retry button. Each request goes to BonusPointPresenter
 * under the tag BONUSPOINT_LIST. Results arrive in onDataLoaded and feed onPointsLoaded, while
 * failures under that tag switch the loading layout to ERROR. The activity registers itself as the
 * loading layout's RefreshCallback, so onRefreshClicked is the retry entry point.
 */
package com.vallerel.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.bean.BonusPointBean;
import com.vallerel.modules.ui.widget.NetworkLoadingLayout;
import com.market.money.kredit.duit.program.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.ui.adapter.BonusPointAdapter;
import core.business.app.presenter.BonusPointPresenter;
import core.common.app.base.BaseActivity;
import core.common.app.presenter.BasePresenter;

public class BonusPointListActivity extends BaseActivity implements NetworkLoadingLayout.RefreshCallback {
    private NetworkLoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BonusPointAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BonusPointListActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity for the transition to apply to this
        // launch.
        activity.overridePendingTransition(R.anim.u, R.anim.v);
    }

    /**
     * The spinner closes after a 50 ms delay rather than when the response arrives, so it can
     * disappear before the list updates.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadPoints();
        refreshLayout.finishRefresh(50);
    }

    /**
     * A null array keeps the rows already shown. NO_DATA appears if the adapter ends up with no
     * rows, the list otherwise.
     */
    private void onPointsLoaded(BonusPointBean[] allTransactions) {
        if (allTransactions != null) {
            adapter.setItems(allTransactions);
        }

        // For example, an empty array clears the rows and shows NO_DATA, while a null array on a
        // list that already has rows switches to CONTENT.
        if (adapter.getDataCount() == 0) {
            loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.NO_DATA);
        } else {
            loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
        }
    }

    private void loadPoints() {
        ((BonusPointPresenter) presenter).requestList("BONUSPOINT_LIST");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        if ("BONUSPOINT_LIST".equals(tag)) {
            // The cast assumes the presenter delivers a BonusPointBean array for this tag; other
            // tags are ignored.
            onPointsLoaded((BonusPointBean[]) data);
        }
    }

    @Override
    public void showError(String tag, String code, String message) {
        super.showError(tag, code, message);
        // Errors under other tags reach only the base handler and leave the current view mode
        // unchanged.
        if ("BONUSPOINT_LIST".equals(tag)) {
            // the error view's retry button reaches onRefreshClicked
            loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.ERROR);
        }
    }

    protected BonusPointPresenter newPresenter() {
        return new BonusPointPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView.setText(getString(R.string.ak));
        loadingLayout = findViewById(R.id.layout_list_container);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.layout_refresh);
        adapter = new BonusPointAdapter(this);
        recyclerView.setAdapter(adapter);
        // Starts in CONTENT; the first response then switches to NO_DATA if it brings no rows.
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Passing this activity makes the error view's retry reach onRefreshClicked.
        loadingLayout.setRefreshCallback(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshRequested(refreshlayout);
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
        // Issues the first request as soon as the activity is created, the same call used by retry
        // and pull-to-refresh.
        loadPoints();
    }

    @Override
    public void onRefreshClicked() {
        loadPoints();
    }
}
