/*
 * Hosts a CashLoanSearchFragment in the content area and runs searches on it from the keyword
 * field. The keyword is stored on the fragment, so its refresh callback can repeat the last
 * search.
 */
package com.vallerel.ui.activity.product.cashloan;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.market.money.kredit.duit.program.R;

import core.common.app.base.BaseActivity;
import core.common.app.util.FragmentUtils;

/**
 * A keyword field and a search action over CashLoanSearchFragment; its retry searches the same
 * keyword again.
 */
public class CashLoanSearchActivity extends BaseActivity {

    private EditText keywordInput;
    private final CashLoanSearchFragment searchFragment = new CashLoanSearchFragment();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CashLoanSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cash_loan_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.cash_loan_search);
        keywordInput = findViewById(R.id.et_search_keyword);
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.layout_search_content, searchFragment);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The typed text is trimmed, so spaces around the keyword do not change the search.
        findViewById(R.id.tv_search).setOnClickListener(v -> search(keywordInput.getText().toString().trim()));
        searchFragment.setRefreshCallback(() -> search(searchFragment.searchKeyword));
    }

    private void search(String keyword) {
        // Stored before searching so that a later refresh uses this keyword; without it the retry
        // would search with the previous one.
        searchFragment.searchKeyword = keyword;
        searchFragment.searchFirstPage(keyword);
    }
}
