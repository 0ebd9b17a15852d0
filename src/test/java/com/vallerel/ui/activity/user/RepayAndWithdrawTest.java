package com.vallerel.ui.activity.user;

import static com.vallerel.ui.activity.webview.WebPageTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.app.bean.UserLoanBean;
import com.market.money.kredit.duit.program.R;
import com.vallerel.ui.activity.loanapp.bankaccount.BankCardTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.HashMap;

import framework.common.base.network.ApiClient;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class RepayAndWithdrawTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /** A new loan of the signed-in user. */
    private static UserLoanBean applyLoan() {
        var api = ApiClient.getApi();
        var loan = new HashMap<String, Object>();
        loan.put("bankCardId", BankCardTest.addCard("111"));
        loan.put("productId", "P100");
        loan.put("amount", "500000");
        loan.put("period", "7");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        api.checkFace(MultipartBody.Part.createFormData("image", "f.png", RequestBody.create(png, null))).blockingFirst();
        return api.submitLoanApp(loan).blockingFirst().getData();
    }

    private Activity open(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void repayRepaysTheLoanAndReloadsThePage() throws IOException {
        server.signIn("081200000601");
        RepayWebActivity.start(caller, applyLoan());
        Activity activity = open(RepayWebActivity.class);
        WebView webView = activity.findViewById(R.id.webview_common_web);
        assertTrue(page(webView).contains("Status: APPLIED"));
        activity.findViewById(R.id.ll_repay).performClick();
        StubServerRule.await(() -> shadowOf(webView).getReloadInvocations() == 1);
        assertTrue(page(webView).contains("Status: REPAID"));
    }

    @Test
    public void withdrawOkLogsItsEventAndCloses() {
        WithdrawResultActivity.start(caller);
        Activity activity = open(WithdrawResultActivity.class);
        activity.findViewById(R.id.tv_withdraw_result_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("withdraw_result_ok_click", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }
}
