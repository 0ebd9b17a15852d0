/*
 * Checks the loan list screen. It covers the fields shown for an applied loan, a pull-to-refresh
 * that picks up a second loan, and a row tap that opens that loan's repay page. A start with no
 * network must show a retry view that loads the list. text reads a field from the row at adapter
 * position 1, where the loan row is expected.
 */
package com.vallerel.ui.activity.user.loanmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UserLoanListTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static String text(UserLoanListActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_loan_list);
        // The list loads asynchronously, so each read first waits for position 1 to be bound.
        StubServerRule.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheLoanAndTapOpensItsRepayPage() {
        server.signIn("081200000006");
        StubServerRule.applyLoan();
        UserLoanListActivity activity = Robolectric.buildActivity(UserLoanListActivity.class).setup().get();
        // The loan is applied today, so the borrow date is today and the payment date seven days
        // later.
        LocalDate day = LocalDate.now();
        assertEquals("Quick Cash Loan", text(activity, R.id.tv_loan_name));
        assertEquals(activity.getString(R.string.loan_tx_no, "TX1003"), text(activity, R.id.tv_tx_no));
        // A borrowed amount of 1,000,000 is shown with a payment amount of 1,007,000.
        assertEquals(activity.getString(R.string.loan_borrow_amount, "1,000,000"), text(activity, R.id.tv_borrow_amount));
        assertEquals(activity.getString(R.string.loan_payment_amount, "1,007,000"), text(activity, R.id.tv_payment_amount));
        assertEquals(activity.getString(R.string.loan_borrow_date, day), text(activity, R.id.tv_borrow_date));
        assertEquals(activity.getString(R.string.loan_payment_date, day.plusDays(7)), text(activity, R.id.tv_payment_date));

        // A second loan on the server, which the list only shows after a refresh.
        StubServerRule.applyLoan();
        RecyclerView list = activity.findViewById(R.id.rv_loan_list);
        View refresh = activity.findViewById(R.id.layout_refresh);
        // A drag at x 0 from y 0 down to y 400, sent straight to the refresh layout, starts the
        // refresh.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
        // The wait ends once the adapter holds three items.
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 3);

        ((View) activity.findViewById(R.id.tv_loan_name).getParent().getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepayWebActivity.class.getName(), next.getComponent().getClassName());
        // The repay URL is the server's base URL plus "pages/repay/" and the transaction number,
        // passed in the TAG_URL extra.
        assertEquals(server.server.getBaseUrl() + "pages/repay/TX1003", next.getStringExtra("TAG_URL"));
    }

    @Test
    public void offlineShowsErrorViewRetryShowsList() {
        server.signIn("081200000006");
        StubServerRule.applyLoan();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Saved so the connection can be restored before the retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the activity starts in its error state.
        shadowOf(manager).setActiveNetworkInfo(null);
        UserLoanListActivity activity = Robolectric.buildActivity(UserLoanListActivity.class).setup().get();
        View list = activity.findViewById(R.id.layout_refresh);
        // The retry view is the second child of the refresh layout's parent.
        View retry = ((ViewGroup) list.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Restored before the click so the retry load succeeds.
        shadowOf(manager).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals("Quick Cash Loan", text(activity, R.id.tv_loan_name));
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
