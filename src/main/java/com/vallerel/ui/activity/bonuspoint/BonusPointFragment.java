/*
 * Lists bonus tasks from the presenter in a RecyclerView and, in standalone mode, also requests
 * and shows the point total. initContent issues the requests under tags that onDataLoaded matches:
 * the task list arrives as a BonusPointTask array and the total comes from the summary response. A
 * tapped row's task id chooses which screen opens.
 */
package com.vallerel.ui.activity.bonuspoint;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;
import com.vallerel.ui.activity.loanapp.overview.LoanAppActivity;
import com.vallerel.ui.activity.loanapp.personalinfo.PersonalInfoActivity;

import app.ui.adapter.BonusPointTaskAdapter;
import core.business.app.presenter.BonusPointPresenter;
import core.common.app.base.BaseFragment;
import core.common.app.util.PeriodFormatter;

import java.util.Arrays;

/**
 * The user's bonus tasks with their stamps; standalone it also shows the total. Tasks 10001 and
 * 10002 open the screen where they are done.
 */
public class BonusPointFragment extends BaseFragment<BonusPointPresenter> {
    private boolean standalone;
    private TextView totalText;
    private BonusPointTaskAdapter adapter;

    /**
     * Read only in initContent, so it must be set before the view is built to take effect.
     */
    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bonus_tasks;
    }

    @Override
    public BonusPointPresenter createPresenter() {
        return new BonusPointPresenter(this);
    }

    @Override
    protected void initContent() {
        totalText = rootView.findViewById(R.id.tv_bonus_total);
        totalText.setVisibility(standalone ? View.VISIBLE : View.GONE);
        adapter = new BonusPointTaskAdapter(activity);
        // The item is looked up by position at click time, so the id follows the adapter's current
        // data.
        adapter.setOnItemClickListener((parent, view, position, id) -> openTask(adapter.getItem(position).getId()));
        RecyclerView list = rootView.findViewById(R.id.rv_bonus_tasks);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        presenter.requestTasks("BONUSPOINT_TASKS");
        if (standalone) {
            presenter.requestSummary("BONUSPOINT_SUMMARY");
        }
    }

    private void openTask(String id) {
        // Ids other than 10001 and 10002 open nothing.
        if ("10001".equals(id)) {
            PersonalInfoActivity.launchSimple(activity, "BASIC");
        } else if ("10002".equals(id)) {
            LoanAppActivity.start(activity);
        }
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        if ("BONUSPOINT_TASKS".equals(tag)) {
            // Each task result is handed to the adapter as a list backed by the received array.
            adapter.setData(Arrays.asList((BonusPointTask[]) data));
        } else if ("BONUSPOINT_SUMMARY".equals(tag)) {
            String total = ((BonusPointPresenter.SummaryResponse) data).getSummary().getTotalPoint();
            totalText.setText(PeriodFormatter.formatString(R.string.bonus_total, total));
        }
    }
}
