/*
 * Hosts the loan overview inside a loading layout. When the user is logged in it first asks
 * PersonalInfoPresenter for the required-information catalog. When that answer arrives, or at once
 * when logged out, it places LoanAppOverviewFragment into the wrapper container. A failed catalog
 * request switches the layout to its error state, and the layout's refresh callback repeats the
 * request. The last catalog received is kept across instance-state saves under
 * REQUIRED_CATALOG_TAG.
 */
package com.vallerel.ui.activity.loanapp.overview;

import android.os.Bundle;

import com.app.bean.RequiredCatalogBean;
import com.vallerel.modules.ui.widget.NetworkLoadingLayout;
import com.market.money.kredit.duit.program.R;

import core.common.app.base.BaseFragment;
import core.common.app.presenter.BasePresenter;
import core.common.app.util.FragmentUtils;
import core.common.app.util.LoginManager;
import app.personalinfo.PersonalInfoPresenter;

/**
 * 根据个人信息完成度容器
 */
public class LoanAppContainerFragment extends BaseFragment {

  /**
   * Request id passed to the presenter and matched in onDataLoaded and showError, so only
   * callbacks for this request change the loading layout.
   */
  private static final String REQUISITES_ID = "PERSONAL_INFO_REQUIRED";

  private LoanAppOverviewFragment overviewFragment = new LoanAppOverviewFragment();
  private ProductListFragment emptyFragment = new ProductListFragment();
  private LoginManager loginManager = LoginManager.getInstance();

  private NetworkLoadingLayout loadingLayout;

  private RequiredCatalogBean requiredCatalog;
  private boolean needsRequirements = true;

  /**
   * When logged in, the child fragment is shown later from onDataLoaded. When logged out, no
   * request is sent and the child is shown straight away.
   */
  private void requestRequiredInfo() {
    if (loginManager.isLoggedIn()) {
      ((PersonalInfoPresenter) presenter).loadRequiredCatalog(REQUISITES_ID);
    } else {
      showChildFragment();
    }
  }

  private void bindViews() {
    loadingLayout = rootView.findViewById(R.id.layout_networking_container);
  }

  private void bindListeners() {
    // The loading layout's refresh action reruns requestRequiredInfo, which is how the user
    // retries after the error state.
    loadingLayout.setRefreshCallback(() -> onRetry());
  }

  private void onRetry() {
    requestRequiredInfo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ce;
  }

  @Override
  public void onDataLoaded(final String id, final Object result) {
    if (REQUISITES_ID.equals(id)) {
      loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.CONTENT);
      // A null result leaves any earlier catalog in place but still switches to content and shows
      // the child fragment.
      if (result != null) {
        requiredCatalog = (RequiredCatalogBean) result;
      }
      showChildFragment();
    }
  }

  @Override
  public void showError(final String id, final String code, final String message) {
    super.showError(id, code, message);
    // The error view appears only when no catalog has been received or restored, so a failed
    // reload keeps the existing content on screen. The loadingLayout check guards a callback
    // arriving while the view is not bound.
    if (REQUISITES_ID.equals(id) && requiredCatalog == null && loadingLayout != null) {
      loadingLayout.setMode(NetworkLoadingLayout.LoadingMode.ERROR);
    }
  }

  public PersonalInfoPresenter createPresenter() {
    return new PersonalInfoPresenter(this);
  }

  @Override
  protected void initContent() {
    bindViews();
    bindListeners();
    requestRequiredInfo();
  }

  public void showChildFragment() {
    // A logged-out user never keeps a catalog, so data from an earlier session is dropped here.
    if (!loginManager.isLoggedIn()) {
      requiredCatalog = null;
    }
    // needsRequirements turns false only when all four sections (KTP, personal, contact,
    // employment) are complete. Nothing here sets it back to true.
    if (loginManager.isLoggedIn() && requiredCatalog != null && requiredCatalog.isKtpInfo()
        && requiredCatalog.isPersonalInfo()
        && requiredCatalog.isContact() && requiredCatalog.isEmploymentInfo()) {
      needsRequirements = false;
    }
    // The overview fragment is shown whatever the catalog holds, and setUserVisibleHint then marks
    // it visible.
    FragmentUtils.showFragment(getChildFragmentManager(), R.id.ll_fragment_wrapper, overviewFragment);
    overviewFragment.setUserVisibleHint(true);
  }

  @Override
  public BasePresenter getPresenter() {
    return createPresenter();
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null && requiredCatalog != null) {
      outState.putParcelable("REQUIRED_CATALOG_TAG", requiredCatalog);
    }
  }

  @Override
  public void onViewStateRestored(final Bundle bundle) {
    super.onViewStateRestored(bundle);
    // The bundle is null on first creation. Otherwise this restores the catalog saved in
    // onSaveInstanceState, or null if none was saved.
    if (bundle != null) {
      requiredCatalog = bundle.getParcelable("REQUIRED_CATALOG_TAG");
    }
  }
}
