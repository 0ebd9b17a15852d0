/*
 * Shows a loan's repayment page in the web view inherited from CommonWebActivity, titled with the
 * loan's transaction id. The repay button sends that id to the WebPresenter under the tag
 * LOAN_REPAY, and a successful answer reloads the page.
 */
package com.vallerel.ui.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.app.bean.UserLoanBean;
import com.app.widget.ClickListener;
import com.vallerel.ui.activity.webview.CommonWebActivity;
import com.market.money.kredit.duit.program.R;

import core.app.lib.presenter.WebPresenter;
import core.common.app.util.ErrorLogger;
import core.common.app.util.PeriodFormatter;

public class RepayWebActivity extends CommonWebActivity {
    private String txId;
    private LinearLayout repayButton;

    /**
     * userLoanBean must be non-null. If its URL is empty the screen is not opened at all, and the
     * case is only logged.
     */
    public static void start(Activity activity, UserLoanBean userLoanBean) {
        String title = PeriodFormatter.formatString(R.string.l5, userLoanBean.getTransactionId());
        Intent intent = new Intent(activity, RepayWebActivity.class);
        intent.putExtra("TAG_TITLE", title);
        if (!TextUtils.isEmpty(userLoanBean.getUrl())) {
            intent.putExtra("TAG_URL", userLoanBean.getUrl());
            // The transaction id is added only when it is non-empty. getStringExtra in initViews
            // can therefore return null.
            if (!TextUtils.isEmpty(userLoanBean.getTransactionId())) {
                intent.putExtra("TAG_TX_ID", userLoanBean.getTransactionId());
            }
            activity.startActivity(intent);
        } else {
            ErrorLogger.log("unexpected: null userLoanBean.getUrl() for " + userLoanBean.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq;
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        // The base handler runs first for every tag; only LOAN_REPAY also reloads the page.
        super.onDataLoaded(tag, data);
        if ("LOAN_REPAY".equals(tag)) {
            webView.reload();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "NewApi"})
    @Override
    public void initViews() {
        super.initViews();
        // Read once here and reused on every tap of the repay button.
        txId = getIntent().getStringExtra("TAG_TX_ID");
        repayButton = findViewById(R.id.ll_repay);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Needs initViews to have run, because repayButton is found there; the cast requires the
        // inherited presenter to be a WebPresenter.
        repayButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                ((WebPresenter) presenter).repay("LOAN_REPAY", txId);
            }
        });
    }
}
