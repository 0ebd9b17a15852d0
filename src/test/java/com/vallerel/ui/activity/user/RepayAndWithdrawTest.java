/*
 * Checks the repay web page and the withdraw-result screen. Each screen is started through its
 * static start method from a plain caller activity. open then builds the target from the intent
 * the caller started, so start must come before open.
 */
package com.vallerel.ui.activity.user;

import static com.vallerel.ui.activity.webview.WebPageTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.market.money.kredit.duit.program.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class RepayAndWithdrawTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Built per test instance, so each test starts from a caller with no started intents.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    private Activity open(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void repayRepaysTheLoanAndReloadsThePage() throws IOException {
        server.signIn("081200000601");
        // The value applyLoan returns is what start takes to choose the loan's repay page.
        RepayWebActivity.start(caller, StubServerRule.applyLoan());
        Activity activity = open(RepayWebActivity.class);
        WebView webView = activity.findViewById(R.id.webview_common_web);
        // page, shared with WebPageTest, reads the web view's loaded content.
        assertTrue(page(webView).contains("Status: APPLIED"));
        activity.findViewById(R.id.ll_repay).performClick();
        // Tapping repay must reload the web view exactly once, and the reloaded page shows the new
        // status.
        StubServerRule.await(() -> shadowOf(webView).getReloadInvocations() == 1);
        assertTrue(page(webView).contains("Status: REPAID"));
    }

    @Test
    public void withdrawOkLogsItsEventAndCloses() {
        WithdrawResultActivity.start(caller);
        Activity activity = open(WithdrawResultActivity.class);
        activity.findViewById(R.id.tv_withdraw_result_ok).performClick();
        assertTrue(activity.isFinishing());
        // The tap must be logged under the "Analytics" tag as the first entry.
        assertEquals("withdraw_result_ok_click", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }
}
