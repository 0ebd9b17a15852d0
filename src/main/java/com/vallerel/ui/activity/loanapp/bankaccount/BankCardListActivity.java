/*
 * Shows the user's bank cards in a RecyclerView with pull-to-refresh, and a loading layout that
 * switches between error and content. The list is requested on every onResume through
 * requestBankCards, which checks the network and a loading flag first. Results come back through
 * onDataLoaded, showError and hideLoading under BANK_CARD_LIST. Tapping a card either returns it
 * or opens the edit screen, and a footer row opens the edit screen for a new card. Selection mode
 * is read from the intent and kept across recreation.
 */
package com.vallerel.ui.activity.loanapp.bankaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.app.bean.BankCardBean;
import com.vallerel.modules.ui.widget.NetworkLoadingLayout;
import com.market.money.kredit.duit.program.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import core.common.app.base.BaseActivity;
import app.core.mvp.presenter.BankPresenter;
import core.common.app.presenter.BasePresenter;
import core.common.app.util.Analytics;
import core.common.app.util.NetworkUtils;
import app.ui.adapter.BankCardAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the user's bank cards; in selection mode a tapped card is returned as the result.
 */
public class BankCardListActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BankCardListActivity.class));
    }

    /**
     * The same key serves as the intent extra and as the saved-state key.
     */
    private static final String KEY_SELECTION_MODE = "IS_SELECTION_MODE";

    /**
     * The chosen card comes back to the caller's onActivityResult with RESULT_OK, with the card
     * written into the result intent.
     */
    public static void startForSelection(Activity activity, int requestCode) {

        Intent intent = new Intent(activity, BankCardListActivity.class);

        intent.putExtra(KEY_SELECTION_MODE, true);

        activity.startActivityForResult(intent, requestCode);
    }

    private RecyclerView recyclerView;

    private BankCardAdapter adapter;

    private NetworkLoadingLayout loadingLayout;

    private SmartRefreshLayout refreshLayout;

    private LinearLayout footerView;

    /**
     * Read from the intent in initViews and carried across recreation through the saved state.
     */
    private boolean selectionMode = false;

    private void returnResult(BankCardBean bankCardBean) {

        Intent intent = new Intent();

        bankCardBean.writeToIntent(intent);

        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private static final String BANK_CARD_LIST = "BANK_CARD_LIST";

    /**
     * Item click positions index into this list, which is handed to the adapter.
     */
    private List<BankCardBean> bankCards = new ArrayList<>();

    /**
     * Prevents overlapping list requests. It is set before a request and cleared by hideLoading or
     * showError for BANK_CARD_LIST.
     */
    private boolean loading = false;

    /**
     * Replaces the whole list with the response, ends any refresh, resets the no-more-data state
     * and shows the content. Passing null to hideLoading leaves the loading flag as it is.
     */
    private void showBankCards(BankCardBean[] bankCardBeans) {

        hideLoading(null);

        bankCards.clear();

        bankCards.addAll(Arrays.asList(bankCardBeans));

        adapter.setData(bankCards);

        refreshLayout.finishRefresh();

        refreshLayout.setNoMoreData(false);

        showContent();
    }

    private void showError() {

        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.ERROR);
    }

    private void showContent() {

        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
    }

    private void requestBankCards() {

        // Without a network no request is made and the error view is shown. While a request is in
        // flight the call does nothing, so onResume and pull-to-refresh cannot send two at once.
        if (NetworkUtils.isNetworkAvailable(this)) {

            if (!loading) {

                loading = true;

                ((BankPresenter) presenter).loadBankCards(BANK_CARD_LIST);
            }

        } else {

            hideLoading(null);

            showError();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {

        requestBankCards();

        // Closes the refresh indicator after 50 ms, whether or not the request has finished.
        refreshLayout.finishRefresh(50);
    }

    private void onRetry() {

        requestBankCards();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.al;
    }

    @Override
    public void hideLoading(String requestCode) {

        super.hideLoading(requestCode);

        // Only the card list request clears the flag.
        if (BANK_CARD_LIST.equals(requestCode)) {

            loading = false;
        }
    }

    @Override
    public void onDataLoaded(String requestCode, Object response) {

        super.onDataLoaded(requestCode, response);

        if (BANK_CARD_LIST.equals(requestCode)) {

            showBankCards((BankCardBean[]) response);
        }
    }

    @Override
    public void showError(String requestCode, String errorMessage, String friendlyMessage) {

        super.showError(requestCode, errorMessage, friendlyMessage);

        if (BANK_CARD_LIST.equals(requestCode)) {

            loading = false;

            // A failed load also stops the refresh animation.
            refreshLayout.finishRefresh();
        }

    }

    protected BankPresenter createBankPresenter() {

        return new BankPresenter(this);
    }

    @Override
    protected void initViews() {

        super.initViews();

        titleView.setText(R.string.ht);

        adapter = new BankCardAdapter(this);

        recyclerView = findViewById(R.id.rv_bank_account_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //add adapter to recyclerView
        recyclerView.setAdapter(adapter);

        //init refreshLayout
        refreshLayout = findViewById(R.id.layout_refresh);

        refreshLayout.setEnableRefresh(true);

        loadingLayout = findViewById(R.id.layout_bank_account_list_container);

        //bind footer view
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.e5, null, false);

        // The footer spans the full width and sits after the cards.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        footerView.setLayoutParams(params);

        adapter.addFooterView(footerView);

        selectionMode = getIntent().getBooleanExtra(KEY_SELECTION_MODE, false);
    }

    @Override
    protected void initListeners() {

        super.initListeners();

        loadingLayout.setRefreshCallback(() -> onRetry());

        refreshLayout.setOnRefreshListener(l -> onRefresh(l));

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes bankCards, the same list given to the adapter in
                // showBankCards.
                BankCardBean bankCardBean = bankCards.get(position);

                if (selectionMode) {

                    returnResult(bankCardBean);

                } else {

                    BankCardEditActivity.start(BankCardListActivity.this, bankCardBean);
                }
            }
        });

        adapter.setOnFooterClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BankCardEditActivity.start(BankCardListActivity.this, null);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {

        return createBankPresenter();
    }

    @Override
    public void onBackPressed() {

        Analytics.logEvent("manage_bankcard_back_click");

        super.onBackPressed();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {

            // A restored value overrides the intent value read in initViews.
            selectionMode = savedInstanceState.getBoolean(KEY_SELECTION_MODE);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Reloads on every resume, so changes made in the edit screen appear when the user
        // returns.
        requestBankCards();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        if (outState != null) {

            outState.putBoolean(KEY_SELECTION_MODE, selectionMode);
        }
    }
}
