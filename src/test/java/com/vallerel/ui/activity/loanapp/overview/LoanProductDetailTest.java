/*
 * Tests the loan product detail screen: its product texts, the total recalculated after slider
 * changes, the contract link, a refused calculation, a failed detail load, and the apply flow
 * through card selection and face capture. Before each test, RxJava's computation scheduler is
 * routed to the main thread so that timed delays run on the Robolectric looper clock, which idle
 * advances. The After method restores the default schedulers. launch opens product P100, and open
 * also waits for the first total.
 */
package com.vallerel.ui.activity.loanapp.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.bean.UserLoanBean;
import com.market.money.kredit.duit.program.R;
import com.vallerel.modules.face.FaceCaptureActivity;
import com.vallerel.ui.activity.loanapp.bankaccount.BankCardListActivity;
import com.vallerel.ui.activity.user.WithdrawResultActivity;
import com.vallerel.ui.activity.webview.CommonWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import framework.common.base.network.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoanProductDetailTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by launch; text, bar and the tests read views from it.
     */
    private LoanProductDetailActivity activity;
    /**
     * The total amount view, set only by open.
     */
    private TextView total;

    @Before
    public void debounceOnLooperClock() {
        // Timed RxJava operators run on the computation scheduler. Routing it to the main thread
        // makes their delays follow the paused looper clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
    }

    @After
    public void reset() {
        // RxJavaPlugins hooks are global, so they are reset after each test to keep other tests
        // unaffected.
        RxJavaPlugins.reset();
    }

    private static void idle(long ms) {
        // Advances the looper's clock by ms and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SeekBar bar(int index) {
        // Children of the config view are taken by index and cast to SeekBar. The tests move the
        // children at indexes 1 and 3.
        return (SeekBar) ((ViewGroup) activity.findViewById(R.id.lpfv_config)).getChildAt(index);
    }

    private void launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanProductDetailActivity.class)
                .putExtra("PRODUCT_ID", "P100");
        activity = Robolectric.buildActivity(LoanProductDetailActivity.class, intent).setup().get();
    }

    /** Opens P100; its first selection, 500,000 for 7 days at 0.1% a day, comes to 503,500. */
    private void open() {
        launch();
        total = activity.findViewById(R.id.tv_total_amount);
        // The total fills only after the detail and the first calculation arrive, and each poll
        // advances the clock 100 ms so delayed work can run.
        StubServerRule.await(() -> {
            idle(100);
            return total.length() > 0;
        });
        assertEquals("503,500", total.getText().toString());
    }

    @Test
    public void detailJob() {
        open();
        assertEquals("Quick Cash Loan", text(R.id.tv_loan_name));
        assertEquals("Interest 0.1% / day", text(R.id.tv_interest_rate));
        assertEquals("Fast small loan, paid out the same day", text(R.id.tv_loan_product_desc));

        // A calculation request shows a loading dialog, so the number of dialogs shown tells how
        // many requests ran.
        int loads = ShadowDialog.getShownDialogs().size();
        // Three slider changes are made 100 ms apart, the last at 200 ms. Nothing is sent during
        // the 399 ms after that last change, and the request fires at the 400th millisecond, so
        // the quiet period is 400 ms.
        bar(1).setProgress(3);
        idle(100);
        bar(3).setProgress(1);
        idle(100);
        bar(1).setProgress(5);
        idle(399);
        assertEquals(loads, ShadowDialog.getShownDialogs().size());
        idle(1);
        StubServerRule.await(() -> !"503,500".equals(total.getText().toString()));
        // Interest is 1,000,000 × 0.1% × 14 = 14,000, which gives 1,014,000.
        assertEquals("1,014,000", total.getText().toString()); // 1,000,000 for 14 days
        // Exactly one more dialog shows that the three changes were merged into a single request.
        assertEquals(loads + 1, ShadowDialog.getShownDialogs().size());

        activity.findViewById(R.id.tv_product_contract).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The contract URL is the server's base URL plus pages/contract/ plus the product id.
        assertEquals(server.server.getBaseUrl() + "pages/contract/P100", web.getStringExtra("TAG_URL"));
    }

    @Test
    public void refusedCalculationRestoresAnAmountOnlyChange() {
        open();
        // With the server stopped, the calculation fails and the screen moves the amount slider
        // back to 0, its position before the change.
        server.server.stop();
        bar(1).setProgress(4);
        StubServerRule.await(() -> {
            idle(100);
            return bar(1).getProgress() == 0;
        });
    }

    @Test
    public void contractLinkDoesNothingWhenTheDetailFailedToLoad() {
        // Stopping the server before launch makes the detail load fail, and the loading dialog
        // closing shows that the failure has been handled.
        server.server.stop();
        launch();
        StubServerRule.await(() -> {
            idle(100);
            return !ShadowDialog.getLatestDialog().isShowing();
        });
        activity.findViewById(R.id.tv_product_contract).performClick();
        // With no loaded detail, the contract tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void applyJob() {
        // The user has one card, so the selection list shows one card row plus a footer, two
        // children in all.
        server.signIn("081200000004");
        StubServerRule.addCard("1234567890");
        open();

        // Submitting first asks for a bank card through the list in selection mode.
        activity.findViewById(R.id.tv_submit).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("IS_SELECTION_MODE", false));
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class, pick).setup().get();
        RecyclerView rows = cards.findViewById(R.id.rv_bank_account_list);
        StubServerRule.await(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        // The list's result is fed back by hand, and the screen then moves on to face capture.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());

        Intent face = shadowOf(activity).getNextStartedActivity();
        FaceCaptureActivity capture = Robolectric.buildActivity(FaceCaptureActivity.class, face).setup().get();
        // The capture screen's result code is passed back unchanged. The screen then submits,
        // finishes and starts WithdrawResultActivity.
        shadowOf(activity).receiveResult(face, shadowOf(capture).getResultCode(), null);
        StubServerRule.await(() -> {
            idle(100);
            return activity.isFinishing();
        });
        assertEquals(WithdrawResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reading the loans back from the server confirms that one loan was created with the first
        // selection's amount of 500,000.
        UserLoanBean[] loans = ApiClient.getApi().getUserLoans().blockingFirst().getData();
        assertEquals(1, loans.length);
        assertEquals(500000, loans[0].getDetailBean().getAmount().intValue());
    }
}
