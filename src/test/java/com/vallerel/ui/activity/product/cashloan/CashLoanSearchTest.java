/*
 * Checks the cash-loan search screen against the stub server: matching results fill a list, a
 * search with no match shows a no-data text, a failed request shows a retry button, and a tapped
 * result opens its detail page with a step list. A fresh activity is built before each test.
 * search types the keyword and taps search, shown reports which child of the result container is
 * visible, and row waits for a list row to be bound.
 */
package com.vallerel.ui.activity.product.cashloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CashLoanSearchTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private CashLoanSearchActivity activity;

    @Before
    public void open() {
        // Runs before each test, so no screen state carries between them; no account is signed in.
        activity = Robolectric.buildActivity(CashLoanSearchActivity.class).setup().get();
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.et_search_keyword)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The one child the loading layout shows: the list, the retry button or the no-data text. */
    private View shown() {
        // Returns the first visible child, or null when none is visible, as before any result has
        // arrived.
        ViewGroup layout = activity.findViewById(R.id.layout_search_result_container);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Results load asynchronously, so this waits for the row's view holder before returning
        // its view.
        StubServerRule.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void keywordListsMatchesNoMatchShowsNoDataAndRetrySearchesAgain() throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        search("day");
        View row = row(list, 0);
        // The keyword "day" must match two products, and the first one is checked field by field.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Same Day Loan", text(row, R.id.tv_loan_name));
        assertEquals("3,000,000", text(row, R.id.tv_loan_quota));
        assertEquals(activity.getString(R.string.az, "0.3"), text(row, R.id.tv_interest_rate));
        assertEquals("1 day", text(row, R.id.tv_time));
        assertEquals(activity.getString(R.string.b0, "85"), text(row, R.id.tv_pass_rate));
        assertEquals("4.5", text(row, R.id.tv_score));
        // The icon loads separately from the text, so it gets its own wait.
        StubServerRule.await(() -> ((ImageView) row.findViewById(R.id.iv_loan_icon)).getDrawable() != null);

        search("nothing like this");
        StubServerRule.await(() -> shown() instanceof TextView);
        assertEquals(activity.getString(R.string.no_data), ((TextView) shown()).getText().toString());

        // The port is saved so that a new server can take it; with the server stopped, the next
        // search fails and the container shows the retry button.
        int port = server.server.getPort();
        server.server.stop();
        search("hour");
        StubServerRule.await(() -> shown() instanceof Button);
        // The new server replaces the rule's field on the same port, so the app's base URL still
        // points at it.
        server.server = new StubServer(port);
        server.server.start();
        // Retry repeats the last keyword, "hour".
        shown().performClick();
        assertEquals("Two Hour Loan", text(row(list, 0), R.id.tv_loan_name));
    }

    @Test
    public void tappingAResultOpensItsDetailWithSteps() {
        search("same");
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        row(list, 0).performClick();
        // The intent the tap started is used to build the detail activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        CashLoanDetailActivity detail = Robolectric.buildActivity(CashLoanDetailActivity.class, next).setup().get();
        RecyclerView steps = detail.findViewById(R.id.rv_loan_steps);
        // Waits for row 2, the last of the three steps, before the rows are read.
        View last = row(steps, 2);
        assertEquals("Same Day Loan", text(detail, R.id.tv_actionbar_title));
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("Register", text(row(steps, 0), R.id.tv_step_audit_title));
        // The dashed connector shows under an inner step and is made invisible, not gone, under
        // the last one.
        assertEquals(View.VISIBLE, row(steps, 1).findViewById(R.id.dash_step).getVisibility());
        assertEquals("Receive", text(last, R.id.tv_step_audit_title));
        assertEquals(View.INVISIBLE, last.findViewById(R.id.dash_step).getVisibility());
    }
}
