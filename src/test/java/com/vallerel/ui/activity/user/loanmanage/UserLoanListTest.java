package com.vallerel.ui.activity.user.loanmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;
import com.vallerel.ui.activity.user.RepayWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashMap;

import framework.common.base.network.ApiClient;
import framework.common.base.network.ApiService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UserLoanListTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** Applies for 1,000,000 of P100 over 7 days (TX1003). */
    public static void applyLoan() {
        ApiService api = ApiClient.getApi();
        HashMap<String, String> card = new HashMap<>();
        card.put("bankId", "B01");
        card.put("bankAccount", "1");
        card.put("userName", "B");
        HashMap<String, Object> loan = new HashMap<>();
        loan.put("bankCardId", api.saveBankCard(card).blockingFirst().getData().getId());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        api.checkFace(MultipartBody.Part.createFormData("image", "f.png",
                RequestBody.create(MediaType.parse("image/png"), png))).blockingFirst();
        loan.put("productId", "P100");
        loan.put("amount", 1000000);
        loan.put("period", 7);
        api.submitLoanApp(loan).blockingFirst();
    }

    private static String text(UserLoanListActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_loan_list);
        StubServerRule.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheLoanAndTapOpensItsRepayPage() {
        server.signIn("081200000006");
        applyLoan();
        UserLoanListActivity activity = Robolectric.buildActivity(UserLoanListActivity.class).setup().get();
        LocalDate day = LocalDate.now();
        assertEquals("Kilat Cash", text(activity, R.id.tv_loan_name));
        assertEquals(activity.getString(R.string.loan_tx_no, "TX1003"), text(activity, R.id.tv_tx_no));
        assertEquals(activity.getString(R.string.loan_borrow_amount, "1,000,000"), text(activity, R.id.tv_borrow_amount));
        assertEquals(activity.getString(R.string.loan_payment_amount, "1,007,000"), text(activity, R.id.tv_payment_amount));
        assertEquals(activity.getString(R.string.loan_borrow_date, day), text(activity, R.id.tv_borrow_date));
        assertEquals(activity.getString(R.string.loan_payment_date, day.plusDays(7)), text(activity, R.id.tv_payment_date));

        ((View) activity.findViewById(R.id.tv_loan_name).getParent().getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepayWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.server.getBaseUrl() + "pages/repay/TX1003", next.getStringExtra("TAG_URL"));
    }

    @Test
    public void offlineShowsErrorViewRetryShowsList() {
        server.signIn("081200000006");
        applyLoan();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        UserLoanListActivity activity = Robolectric.buildActivity(UserLoanListActivity.class).setup().get();
        View list = activity.findViewById(R.id.layout_refresh);
        View retry = ((ViewGroup) list.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals("Kilat Cash", text(activity, R.id.tv_loan_name));
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
