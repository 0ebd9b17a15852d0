/*
 * Shows one cash loan by its uuid. initViews sets up two lists and asks the presenter for the
 * detail. onDataLoaded then fills the title, the review text, a one-row loan list and the step
 * list from the reply.
 */
package com.vallerel.ui.activity.product.cashloan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.bean.CashLoanBean;
import com.market.money.kredit.duit.program.R;

import app.ui.adapter.CashLoanListAdapter;
import app.ui.adapter.LoanStepAdapter;
import core.common.app.base.BaseActivity;
import core.common.app.presenter.ProductPresenter;

/**
 * One cash loan (its list row and review text) and its procedure steps.
 */
public class CashLoanDetailActivity extends BaseActivity<ProductPresenter> {

    private final CashLoanListAdapter loanAdapter = new CashLoanListAdapter(this);
    private final LoanStepAdapter stepAdapter = new LoanStepAdapter(this);

    /** The search keyword is not shown here. */
    public static void start(Activity activity, String uuid, String searchKeyword) {
        // Only the uuid travels in the Intent; initViews reads it back to request the detail.
        activity.startActivity(new Intent(activity, CashLoanDetailActivity.class).putExtra("uuid", uuid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cash_loan_detail;
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        list(R.id.rv_cash_loan).setAdapter(loanAdapter);
        list(R.id.rv_loan_steps).setAdapter(stepAdapter);
        // The presenter already exists here, because BaseActivity creates it before calling
        // initViews.
        presenter.loadCashLoanDetail("CASH_LOAN_DETAIL", getIntent().getStringExtra("uuid"));
    }

    private RecyclerView list(int id) {
        RecyclerView list = findViewById(id);
        // Each list gets its own vertical layout manager, because a RecyclerView without one shows
        // no items.
        list.setLayoutManager(new LinearLayoutManager(this));
        return list;
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        CashLoanBean loan = (CashLoanBean) data;
        titleView.setText(loan.getName());
        ((TextView) findViewById(R.id.tv_review_desc)).setText(loan.getReviewDescription());
        // The loan is wrapped in a one-element array so the list adapter renders it as a single
        // row.
        loanAdapter.setItems(new Object[]{loan});
        stepAdapter.setItems(loan.getSteps());
    }
}
