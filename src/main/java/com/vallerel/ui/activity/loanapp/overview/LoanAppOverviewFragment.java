/*
 * Shows the applicant's four information sections (KTP, personal, contact, employment) as buttons,
 * together with a score card and an apply button, all driven by one summary request to
 * PersonalInfoPresenter. The summary is requested on start, on pull-to-refresh, and whenever a
 * section screen launched with REQ_COMPLETE returns RESULT_OK. The returned catalog and score are
 * stored, and refreshButtons then redraws the completion marks and enables each section only once
 * the one before it is complete. Each finished request, and each logged-out refresh, ends in
 * hideLoading, which stops the refresh animation.
 */
package com.vallerel.ui.activity.loanapp.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.bean.PersonalInfoScoreBean;
import com.app.bean.PersonalInfoSummaryBean;
import com.app.bean.RequiredCatalogBean;
import com.app.widget.ClickListener;
import com.vallerel.modules.ui.widget.ProductApplyButton;
import com.vallerel.ui.activity.loanapp.personalinfo.PersonalInfoActivity;
import com.vallerel.ui.activity.loanapp.widgets.UserScoreCard;
import com.market.money.kredit.duit.program.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import core.common.app.base.BaseFragment;
import core.common.app.presenter.BasePresenter;
import core.common.app.util.LoginManager;
import app.personalinfo.PersonalInfoPresenter;

public class LoanAppOverviewFragment extends BaseFragment {

  /**
   * Request code for the section screens. onActivityResult reloads the summary only for this code
   * combined with RESULT_OK.
   */
  private static final int REQ_COMPLETE = 100;

  /**
   * Request id for the combined catalog-and-score call, matched in onDataLoaded.
   */
  private static final String PERSON_INFO_SUMMARY_ID = "PERSONAL_INFO_AND_SCORE";

  private LoginManager loginManager = LoginManager.getInstance();

  private UserScoreCard scoreCard;
  private SmartRefreshLayout refreshLayout;
  private ProductApplyButton basicButton;
  private ProductApplyButton privateButton;
  private ProductApplyButton contactButton;
  private ProductApplyButton workButton;
  private TextView applyButton;

  /**
   * Completion flags for the four sections. The value is null when logged out or before the first
   * result, and refreshButtons then treats every section as incomplete.
   */
  private RequiredCatalogBean requiredCatalog;
  private PersonalInfoScoreBean personalInfoScore;

  /**
   * 刷新回调
   *
   * @param refreshLayout 刷新view
   */
  private void onRefresh(final RefreshLayout refreshLayout) {
    requestPersonalInfo();
  }

  /**
   * 请求个人信息和用户积分
   */
  private void requestPersonalInfo() {
    if (loginManager.isLoggedIn()) {
      ((PersonalInfoPresenter) presenter).loadSummary(PERSON_INFO_SUMMARY_ID);
    } else {
      // When logged out no request is sent, so hideLoading is called directly to end the refresh
      // the same way a finished request would.
      hideLoading(PERSON_INFO_SUMMARY_ID);
    }
  }

  private void bindViews() {
    scoreCard = rootView.findViewById(R.id.usc_score_card);
    refreshLayout = rootView.findViewById(R.id.layout_refresh);
    basicButton = rootView.findViewById(R.id.pab_basic);
    privateButton = rootView.findViewById(R.id.pab_private);
    contactButton = rootView.findViewById(R.id.pab_contact);
    workButton = rootView.findViewById(R.id.pab_work);
    applyButton = rootView.findViewById(R.id.tv_apply);
    // The apply button starts disabled until refreshButtons finds all four sections complete.
    applyButton.setEnabled(false);
  }

  private void bindListeners() {
    applyButton.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        onApplyClick();
      }
    });
    basicButton.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        onBasicClick();
      }
    });
    privateButton.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        onPrivateClick();
      }
    });
    contactButton.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        onContactClick();
      }
    });
    workButton.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        onProfessionClick();
      }
    });
    refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
  }

  private void onApplyClick() {
    // A logged-out tap opens the login flow instead of the loan application.
    if (!loginManager.isLoggedIn()) {
      loginManager.startLogin(activity, null);
      return;
    }
    LoanAppActivity.start(activity);
  }

  private void onBasicClick() {
    if (!loginManager.isLoggedIn()) {
      loginManager.startLogin(activity, null);
      return;
    }
    // The string names the section that PersonalInfoActivity opens. Its RESULT_OK comes back
    // through onActivityResult with REQ_COMPLETE, which triggers a new summary request.
    PersonalInfoActivity.launch(activity, this, "BASIC", REQ_COMPLETE);
  }

  private void onPrivateClick() {
    if (!loginManager.isLoggedIn()) {
      loginManager.startLogin(activity, null);
      return;
    }
    PersonalInfoActivity.launch(activity, this, "PERSONAL", REQ_COMPLETE);
  }

  private void onContactClick() {
    if (!loginManager.isLoggedIn()) {
      loginManager.startLogin(activity, null);
      return;
    }
    PersonalInfoActivity.launch(activity, this, "CONTACT", REQ_COMPLETE);
  }

  private void onProfessionClick() {
    // Opens the employment section, and its result returns under REQ_COMPLETE like the other
    // sections.
    PersonalInfoActivity.launch(activity, this, "PROFESSION", REQ_COMPLETE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.cd;
  }

  @Override
  public void hideLoading(final String id) {
    super.hideLoading(id);
    // Reached both when a request finishes and directly from requestPersonalInfo when logged out,
    // so the pull-to-refresh animation stops in either case.
    refreshLayout.finishRefresh();
  }

  @Override
  public void onDataLoaded(final String id, final Object result) {
    if (PERSON_INFO_SUMMARY_ID.equals(id)) {
      // A null result keeps the previous catalog and score but still redraws the buttons.
      if (result != null) {
        final PersonalInfoSummaryBean summary = (PersonalInfoSummaryBean) result;
        requiredCatalog = summary.getRequiredCatalogBean();
        personalInfoScore = summary.getPersonalInfoScoreBean();
      }
      refreshButtons();
    }
  }

  public PersonalInfoPresenter createPresenter() {
    return new PersonalInfoPresenter(this);
  }

  @Override
  protected void initContent() {
    bindViews();
    bindListeners();
    requestPersonalInfo();
  }

  public void refreshButtons() {
    // The logged-out state clears both beans, so the card and buttons show nothing completed.
    if (!loginManager.isLoggedIn()) {
      personalInfoScore = null;
      requiredCatalog = null;
    }
    // These null checks guard calls made while the views are not bound yet.
    if (scoreCard != null) {
      scoreCard.setRequiredCatalogBean(requiredCatalog);
    }
    if (basicButton == null || privateButton == null || contactButton == null
        || workButton == null) {
      return;
    }
    // Flag order is KTP, personal, contact, employment, matching sectionButtons.
    final boolean[] completed = {false, false, false, false};
    // The flags come from the catalog in the same order as sectionButtons, and all stay false when
    // there is no catalog.
    final ProductApplyButton[] sectionButtons = {basicButton, privateButton, contactButton, workButton};
    // Shifted by one against sectionButtons, so a section is enabled only when the section before
    // it is complete. For example, KTP true and personal false enables the private button but not
    // the contact button.
    final ProductApplyButton[] nextButtons = {privateButton, contactButton, workButton};
    if (requiredCatalog != null) {
      completed[0] = requiredCatalog.isKtpInfo();
      completed[1] = requiredCatalog.isPersonalInfo();
      completed[2] = requiredCatalog.isContact();
      completed[3] = requiredCatalog.isEmploymentInfo();
    }
    // The first section is always tappable. The others are enabled by the chain below.
    basicButton.setEnabled(true);
    boolean pass = true;
    // Trace with flags {true, true, false, false}: the basic and private buttons are marked
    // completed, private and contact are enabled, and work stays disabled. pass ends false, so
    // apply stays disabled.
    for (int i = 0; i < completed.length; i++) {
      sectionButtons[i].setCompleted(completed[i]);
      // The last section has no following button, so only the first three indices enable a button.
      if (i < completed.length - 1) {
        nextButtons[i].setEnabled(completed[i]);
      }
      // pass stays true only while every flag seen so far is true.
      pass = pass && completed[i];
    }
    applyButton.setEnabled(pass);
  }

  @Override
  public BasePresenter getPresenter() {
    return createPresenter();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (REQ_COMPLETE == requestCode && resultCode == Activity.RESULT_OK) {
      requestPersonalInfo();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws on each resume so that any change in login state since the last draw is shown.
    refreshButtons();
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the catalog is saved, not the score.
    if (requiredCatalog != null) {
      outState.putParcelable("REQUIRED_CATALOG_TAG", requiredCatalog);
    }
  }

  @Override
  public void onViewStateRestored(final Bundle bundle) {
    super.onViewStateRestored(bundle);
    if (bundle != null) {
      // Restores the saved catalog, which refreshButtons in onResume then draws.
      requiredCatalog = bundle.getParcelable("REQUIRED_CATALOG_TAG");
    }
  }
}
