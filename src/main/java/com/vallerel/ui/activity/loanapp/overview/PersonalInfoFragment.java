/*
 * Shows the user's personal info as an expandable list under a score card header and tells the
 * host activity when nothing is missing. loadData sends a PERSONAL_INFO_AND_SCORE request through
 * PersonalInfoPresenter while the network is up and no other request is pending; onDataLoaded or
 * showError for that key clear the pending flag. A non-null result fills the adapter with records
 * built by the presenter and, if the score lists no missed info, passes PERSONAL_INFO_COMPLETE
 * with the info bean to the host's ActivityCallback. Only one group stays expanded at a time, and
 * tapping a record opens PersonalInfoActivity for its category.
 */
package com.vallerel.ui.activity.loanapp.overview;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import app.personalinfo.PersonalInfoPresenter;
import app.ui.adapter.PersonalInfoAdapter;

import com.app.bean.PersonalInfoBean;
import com.app.bean.PersonalInfoRecordBean;
import com.app.bean.PersonalInfoScoreBean;
import com.app.bean.PersonalInfoSummaryBean;
import com.vallerel.modules.ui.widget.NetworkLoadingLayout;
import com.vallerel.ui.activity.loanapp.personalinfo.PersonalInfoActivity;
import com.vallerel.ui.activity.loanapp.stepper.StepCallback;
import com.vallerel.ui.activity.loanapp.widgets.UserScoreCard;
import com.market.money.kredit.duit.program.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import core.framework.common.ui.ActivityCallback;
import core.common.app.base.BaseFragment;
import core.common.app.util.NetworkUtils;
import core.common.app.presenter.BasePresenter;
import core.common.app.presenter.FragmentPresenter;

/**
 * info: personal info
 */
public class PersonalInfoFragment extends BaseFragment implements StepCallback {
    //layout
    private NetworkLoadingLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    private ExpandableListView infoList;
    //scorecard
    private UserScoreCard scoreCard;
    private PersonalInfoAdapter adapter;
    /**
     * Lowercased names of missing fields from the last score; null or empty means the info is
     * complete.
     */
    private String[] missedInfo;
    /**
     * Index of the open group, -1 until initViews opens group 0.
     */
    private int expandedGroup = -1;
    /**
     * Becomes true once a result has been shown.
     */
    private boolean hasLoaded = false;
    //presenter loading the personal info summary
    private PersonalInfoPresenter presenter = new PersonalInfoPresenter(this);
    /**
     * True while a PERSONAL_INFO_AND_SCORE request is pending; it stops further requests until
     * onDataLoaded or showError for that key clears it.
     */
    private boolean requesting = false;

    /**
     * set expanded group, collapsing the previous one
     */
    private void setExpandedGroup(int groupPosition) {
        // Runs from the group expand listener with the group just opened. Example: group 0 is open
        // and the user expands group 2, so group 0 is collapsed and expandedGroup becomes 2;
        // expanding the already open group changes nothing.
        if (groupPosition != expandedGroup) {
            //collapse
            if (adapter.getGroupCount() > 0 && expandedGroup >= 0 && expandedGroup < adapter.getGroupCount()) {
                infoList.collapseGroup(expandedGroup);
            }
            expandedGroup = groupPosition;
        }
    }

    private void onInfoLoaded(PersonalInfoScoreBean scoreBean, PersonalInfoBean infoBean) {
        missedInfo = scoreBean.getMissedInfoLowerCase();
        //no missed info
        if ((missedInfo == null || missedInfo.length == 0) && activity != null) {
            ActivityCallback activityCallback = (ActivityCallback) activity;
            //notify completion of the personal info
            activityCallback.onDataLoaded("PERSONAL_INFO_COMPLETE", infoBean);
        }
    }

    //from refresh layout
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadData();
        // Ends the pull animation after 50 ms without waiting for the request, whose answer
        // arrives later in onDataLoaded.
        refreshLayout.finishRefresh(50);
    }

    //list listener
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //show child detail page
        PersonalInfoRecordBean record = (PersonalInfoRecordBean) adapter.getChild(groupPosition, childPosition);
        // The child may be null, in which case nothing opens; returning true marks the click as
        // handled either way.
        if (record != null) {
            PersonalInfoActivity.launchSimple(activity, record.getCategoryName());
        }
        return true;

    }

    //list group clicked
    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand or collapse the group itself.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cm;
    }

    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.layout_refresh);
        //able to pull to refresh
        refreshLayout.setEnableRefresh(true);
        //loading container
        loadingLayout = rootView.findViewById(R.id.layout_personal_info_container);
        infoList = rootView.findViewById(R.id.elv_personal_info);
        //add header for listview
        if( infoList.getHeaderViewsCount() == 0) {
            final View headerView = getLayoutInflater().inflate(R.layout.el, null);
            //scorecard
            scoreCard = headerView.findViewById(R.id.usc_score_card);
            infoList.addHeaderView(headerView);
        }
        adapter = new PersonalInfoAdapter(activity);
        infoList.setAdapter(adapter);
        //expand for default
        expandedGroup = 0;
        // expandedGroup is set by hand because the expand listener is bound later, in
        // bindListeners, and so misses this call.
        infoList.expandGroup(0);
        showContent();
    }

    private void bindListeners() {
        loadingLayout.setRefreshCallback(this::reload);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        infoList.setOnGroupClickListener(PersonalInfoFragment::onGroupClick);
        infoList.setOnGroupExpandListener(this::setExpandedGroup);
        infoList.setOnChildClickListener(this::onChildClick);
    }

    private void loadData() {
        // Offline, the error mode is shown; its refresh callback calls reload to try again.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            //one request at a time
            if (!requesting) {
                requesting = true;
                presenter.loadSummary("PERSONAL_INFO_AND_SCORE");
            }
        } else {
            hideLoading(null);
            showError();
        }
    }

    private void showError() {
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.ERROR);
    }

    private void showContent() {
        loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
    }

    @Override
    public void onDataLoaded(String key, Object result) {
        if ("PERSONAL_INFO_AND_SCORE".equals(key)) {
            // Cleared even when the result is null, so a later pull or resume can request again.
            requesting = false;
            if (result != null) {
                PersonalInfoSummaryBean bean = (PersonalInfoSummaryBean) result;
                final PersonalInfoScoreBean infoScoreBean = bean.getPersonalInfoScoreBean();
                final PersonalInfoBean personalInfoBean = bean.getPersonalInfoBean();
                adapter.setRecords(presenter.buildRecordMap(bean));
                showContent();
                hasLoaded = true;
                onInfoLoaded(infoScoreBean, personalInfoBean);
            }
        } else if ("LOAN_APP_SUBMIT".equals(key) && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void showError(String key, String code, String msg) {
        super.showError(key, code, msg);
        if ("PERSONAL_INFO_AND_SCORE".equals(key)) {
            requesting = false;
            // Stops the pull animation after a failure; errors for other keys are handled by the
            // base class only.
            refreshLayout.finishRefresh();
        }
    }

    private void reload() {
        //load data
        loadData();
    }

    public FragmentPresenter createPresenter() {
        return new FragmentPresenter(this);
    }

    @Override
    protected void initContent() {
        initViews();
        bindListeners();
        //load data
        loadData();
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // userVisible comes from the base fragment, so data is reloaded on each resume only while
        // the page is shown, still subject to the requesting guard.
        if (this.userVisible) {
            //if fragment visible
            //reload data here
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
