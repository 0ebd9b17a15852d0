/*
 * Checks the bonus-point history screen in three states. A signed-in account with an applied loan
 * lists its points, and an account with no history shows the no-data text. A load made while
 * signed out shows a retry view, which lists the points once the account exists. The result
 * container keeps the list as child 0, and the tests wait for a second child, the status view,
 * wherever the list is not shown.
 */
package com.vallerel.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BonusPointListTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEarnedPointsWithSourceTimeAndAmount() {
        server.signIn("081200000004");
        // Applying a loan is expected to add one entry with source "Loan applied" and change 100.
        StubServerRule.applyLoan();
        BonusPointListActivity activity = Robolectric.buildActivity(BonusPointListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        StubServerRule.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Loan applied", text(row, R.id.tv_bonuspoint_source));
        assertEquals("100", text(row, R.id.tv_bonuspoint_change));
        // The time must be today's ISO date, a space, and two-digit hours and minutes.
        assertTrue(text(row, R.id.tv_bonuspoint_time).matches(LocalDate.now() + " \\d\\d:\\d\\d"));
    }

    @Test
    public void emptyHistoryShowsNoData() {
        server.signIn("081200000005");
        BonusPointListActivity activity = Robolectric.buildActivity(BonusPointListActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.layout_list_container);
        // Waits for the status view to be added as the second child, with the list hidden.
        StubServerRule.await(() -> container.getChildCount() == 2);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        assertEquals(activity.getString(R.string.no_data), ((TextView) container.getChildAt(1)).getText().toString());
    }

    @Test
    public void failedLoadShowsRetryThatListsThePoints() {
        // Built before any sign-in, so the first load fails and child 1 shows the retry view.
        BonusPointListActivity activity = Robolectric.buildActivity(BonusPointListActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.layout_list_container);
        StubServerRule.await(() -> container.getChildCount() == 2 && container.getChildAt(1).isShown());
        // The account and loan are set up only after the failure, so the retry request finds them.
        server.signIn("081200000006");
        StubServerRule.applyLoan();
        container.getChildAt(1).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        StubServerRule.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // After a successful retry the list is visible and the status view is gone.
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertEquals(View.GONE, container.getChildAt(1).getVisibility());
    }
}
