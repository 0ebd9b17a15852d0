/*
 * Shows one loan product's detail and lets the user choose an amount and period, recalculate the
 * repayment total and submit an application. The product id arrives as an intent extra. The detail
 * request fills the header and configures LoanProductFilterView, whose changes are debounced
 * through filterSubject before each calculateRates call. Submitting runs through bank-card
 * selection (request 1002), a face check (1003) and checkFace, with onDataLoaded chaining the
 * presenter callbacks by request id until WithdrawResultActivity opens. A failed rate calculation
 * restores the filter to the period and unit of the last successful one.
 */
package com.vallerel.ui.activity.loanapp.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.bean.BankCardBean;
import com.app.bean.ProductDetailBean;
import com.app.bean.ProductFilterPeriodBean;
import com.app.bean.ProductRateBean;
import com.app.dictionary.ProductOverviewBean;
import com.app.widget.ClickListener;
import com.vallerel.modules.ui.widget.LoanProductFilterView;
import com.vallerel.ui.activity.loanapp.bankaccount.BankCardListActivity;
import com.vallerel.ui.activity.user.WithdrawResultActivity;
import com.vallerel.ui.activity.webview.CommonWebActivity;
import com.market.money.kredit.duit.program.R;

import core.common.app.base.BaseActivity;
import core.common.app.presenter.BasePresenter;
import core.common.app.presenter.FragmentPresenter;
import core.common.app.util.ErrorLogger;
import core.common.app.util.FaceCheckHelper;
import core.common.app.util.PeriodFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * 产品细节Activity
 */
public class LoanProductDetailActivity extends BaseActivity {

  /**
   * Opens the detail screen for productId. onCreate closes the screen at once if the id is null or
   * empty.
   */
  public static void start(Activity activity, String productId) {
    Intent intent = new Intent(activity, LoanProductDetailActivity.class);
    intent.putExtra("PRODUCT_ID", productId);
    activity.startActivity(intent);
  }

  private String productId;
  private ProductDetailBean productDetail;

  private TextView loanNameView;
  private TextView interestRateView;
  private TextView contractView;
  private TextView descriptionView;
  private TextView arriveAmountView;
  private TextView totalAmountView;
  private LoanProductFilterView filterView;
  private TextView submitView;

  /**
   * Filter changes are pushed here and consumed by the chain set up in initListeners.
   */
  private PublishSubject<LoanParams> filterSubject = PublishSubject.create();
  /**
   * Kept so that onDestroy can dispose the debounce chain.
   */
  private Disposable filterSubscription;

  /**
   * Taken from the latest debounced filter change sent to calculateRates, and sent again by
   * submitApplication.
   */
  private BigDecimal amount;
  private Integer days;
  /**
   * previousPeriod and previousUnit hold the filter indices at the last successful calculation.
   * filterPeriod and filterUnit hold those of the latest request.
   */
  private int previousPeriod;
  private int previousUnit;
  private int filterPeriod;
  private int filterUnit;
  /**
   * Total repayment from the last successful calculation, sent as the total payment amount on
   * submit.
   */
  private BigDecimal totalAmount;
  /**
   * Id of the card chosen in BankCardListActivity, set only when the returned card has a bank id.
   */
  private String bankCardId;

  private void showProductDetail(final ProductDetailBean detailBean) {
    productDetail = detailBean;
    if (detailBean != null) {
      loanNameView.setText(detailBean.getProductName());
      final String unit = PeriodFormatter
          .formatRate(detailBean.getProductRateAmount());
      // The rate is formatted first and then inserted into the R.string.gf template. initViews
      // shows the same template filled with "--" until the detail arrives.
      interestRateView.setText(
          PeriodFormatter.formatString(R.string.gf, unit));
      descriptionView.setText(detailBean.getDescription());

      // Value changes in the filter view then reach filterSubject through the listener set in
      // initListeners.
      filterView.setDetailBean(detailBean);
    } else {
      // A null detail is logged and closes the screen.
      ErrorLogger.log("empty product detail");
      finish();
    }
  }

  private void showRates(ProductRateBean rateBean) {
    totalAmount = rateBean.getTotalAmount();
    // Stores the period and unit of the last successful calculation so showError can restore that
    // selection.
    previousUnit = filterUnit;
    previousPeriod = filterPeriod;
    if (totalAmountView != null) {
      totalAmountView.setText(PeriodFormatter.formatAmount(rateBean.getTotalAmount()));
    }
  }

  private void requestProductDetail() {
    ((FragmentPresenter) presenter).loadProductDetail("LOAN_PRODUCT_DETAIL", productId);
  }

  private void submitApplication() {
    ProductOverviewBean overviewBean = new ProductOverviewBean();
    overviewBean.setProductId(productId);
    overviewBean.setAmount(amount);
    overviewBean.setTotalPaymentAmount(totalAmount);
    ProductFilterPeriodBean periodBean = new ProductFilterPeriodBean();
    periodBean.setPeriod(days);
    // Only the day count from the filter is sent, with a fixed DAYS unit. The filter's unit index
    // is not used here.
    periodBean.setUnit("DAYS");
    overviewBean.setPeriod(periodBean);
    ((FragmentPresenter) presenter)
        .submitLoanApp("LOAN_APP_SUBMIT", overviewBean, bankCardId, null);
  }

  private void submitAfterFaceCheck() {
    submitApplication();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ap;
  }

  @Override
  public void onDataLoaded(final String id, final Object result) {
    if ("LOAN_PRODUCT_DETAIL".equals(id)) {
      showProductDetail((ProductDetailBean) result);
    } else if ("LOAN_PRODUCT_CALCULATE_RATES".equals(id)) {
      showRates((ProductRateBean) result);
    } else if ("LOAN_APP_YITU_FACE_CHECK".equals(id)) {
      // The submit runs 300 ms after the face check result arrives, scheduled through runDelayed.
      runDelayed(new Runnable() {
        @Override
        public void run() {
          submitAfterFaceCheck();
        }
      }, 300);
    } else if ("LOAN_APP_SUBMIT".equals(id)) {
      // A successful submission replaces this screen with the withdrawal result screen.
      WithdrawResultActivity.start(this);
      finish();
    }
  }

  @Override
  public void showError(final String id, final String code, final String message) {
    super.showError(id, code, message);
    if ("LOAN_PRODUCT_CALCULATE_RATES".equals(id)) {
      // The selection is rolled back when period or unit differs from the last successful
      // calculation.
      if (filterPeriod != previousPeriod
          || filterUnit != previousUnit) {
        // Both previous values start at 0, so a failure before any successful calculation selects
        // indices 0 and 0.
        filterView.selectIndices(previousPeriod, previousUnit);
      }
    }
  }

  protected FragmentPresenter createPresenter() {
    return new FragmentPresenter(this);
  }

  @Override
  public void initViews() {
    super.initViews();

    loanNameView = findViewById(R.id.tv_loan_name);
    interestRateView = findViewById(R.id.tv_interest_rate);
    contractView = findViewById(R.id.tv_product_contract);
    descriptionView = findViewById(R.id.tv_loan_product_desc);
    filterView = findViewById(R.id.lpfv_config);
    // These two views are looked up inside the filter view, so they belong to its layout.
    arriveAmountView = filterView.findViewById(R.id.tv_arrive_amount);
    totalAmountView = filterView.findViewById(R.id.tv_total_amount);
    submitView = findViewById(R.id.tv_submit);

    interestRateView.setText(PeriodFormatter.formatString(R.string.gf, "--"));
    titleView.setText(R.string.kw);
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    filterView.setOnChangeListener(new LoanProductFilterView.OnChangeListener() {
      @Override
      public void onValuesChanged(final BigDecimal amount, final int day, final int period,
          final int unit) {
        // Each change is only wrapped and pushed here. The rate calculation happens in the
        // debounced subscriber.
        filterSubject.onNext(new LoanParams(amount, day, period, unit));
      }
    });
    // debounce filter changes before recalculating rates on the main thread
    filterSubscription = filterSubject.hide()
        .debounce(400L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<LoanParams>() {
          @Override
          public void accept(final LoanParams amountParams) throws Exception {
            // debounce(400 ms) passes on only the last change after a 400 ms pause, so three quick
            // moves produce one calculateRates call with the final values. The fields are set
            // here, on the main thread, so showRates and showError compare against the values that
            // were actually requested.
            amount = amountParams.getAmount();
            days = amountParams.getDay();
            filterPeriod = amountParams.getPeriod();
            filterUnit = amountParams.getUnit();
            ((FragmentPresenter) presenter)
                .calculateRates("LOAN_PRODUCT_CALCULATE_RATES", productId,
                    amountParams.getAmount(),
                    amountParams.getDay());
          }
        });
    submitView.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(final View v) {

        // Submission starts with card selection, and the chosen card returns to onActivityResult
        // with code 1002.
        BankCardListActivity.startForSelection(LoanProductDetailActivity.this, 1002);
      }
    });

    contractView.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        // There is no contract URL before the detail loads, so taps are ignored until then.
        if (productDetail != null) {
          CommonWebActivity.start(LoanProductDetailActivity.this,
              getString(R.string.go), productDetail.getUrl());
        }
      }
    });
  }

  @Override
  protected BasePresenter getPresenter() {
    return createPresenter();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Flow: card selection (1002) starts the face check (1003). Its result goes to checkFace, and
    // a successful check returns to onDataLoaded as LOAN_APP_YITU_FACE_CHECK.
    if (Activity.RESULT_OK == resultCode) {
      if (1002 == requestCode) {
        if (data != null) {
          final BankCardBean bankCardBean = new BankCardBean();
          bankCardBean.readFromIntent(data);
          // A card without a bank id stops the flow: no face check starts and bankCardId keeps its
          // earlier value.
          if (bankCardBean.getBankId() != null) {
            FaceCheckHelper.startFaceCheck(this, 1003);
            bankCardId = bankCardBean.getId();
          }
        }

      } else if (1003 == requestCode) {
        ((FragmentPresenter) presenter)
            .checkFace("LOAN_APP_YITU_FACE_CHECK", FaceCheckHelper.getCheckResult());
      }
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    productId = getIntent().getStringExtra("PRODUCT_ID");
    // Without an id the detail cannot be requested, so the screen closes before
    // requestProductDetail runs.
    if (TextUtils.isEmpty(productId)) {
      ErrorLogger.log("empty product id");
      finish();
      return;
    }
    requestProductDetail();
  }

  @Override
  protected void onDestroy() {
    // Disposing stops the debounced chain from calling the presenter after the activity is
    // destroyed.
    filterSubscription.dispose();
    super.onDestroy();
  }

  @Override
  protected void onRestoreInstanceState(final Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if (savedInstanceState != null) {
      // Restores the id and the last amount and total. The day count is read only if present,
      // because a null days is never written.
      productId = savedInstanceState.getString("PRODUCT_ID");
      amount = (BigDecimal) savedInstanceState.getSerializable("AMOUNT");
      totalAmount = (BigDecimal) savedInstanceState.getSerializable("TOTAL_AMOUNT");
      if (savedInstanceState.containsKey("DAY")) {
        days = savedInstanceState.getInt("DAY");
      }
    }
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putString("PRODUCT_ID", productId);
      outState.putSerializable("AMOUNT", amount);
      outState.putSerializable("TOTAL_AMOUNT", totalAmount);
      if (days != null) {
        // putInt takes a primitive, so a null days is skipped rather than unboxed.
        outState.putInt("DAY", days);
      }
    }
  }

  /**
   * Value carried through filterSubject. amount and day feed the rate call, while period and unit
   * are the filter indices used for rollback.
   */
  class LoanParams {
    private BigDecimal amount;
    private int day;
    private int period;
    private int unit;

    public LoanParams(final BigDecimal amount, final int day, final int period, final int unit) {
      this.amount = amount;
      this.day = day;
      this.period = period;
      this.unit = unit;
    }

    public BigDecimal getAmount() {
      return amount;
    }

    public int getDay() {
      return day;
    }

    public int getPeriod() {
      return period;
    }

    public int getUnit() {
      return unit;
    }

    @Override
    public String toString() {
      // The text shows only amount and day, not period or unit.
      return "LoanParams{" +
          "amount=" + amount +
          ", day=" + day +
          '}';
    }
  }
}
