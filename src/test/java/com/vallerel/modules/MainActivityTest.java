/*
 * Drives the main screen against the stub server that StubServerRule provides. It checks the three
 * tab labels and that the loan tab starts selected, then waits for the loan overview to load. It
 * then switches to the user tab and follows the search entry. Tapping a tab moves the ViewPager to
 * that page and moves the selected state onto the tapped tab's text.
 */
package com.vallerel.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;
import com.vallerel.ui.activity.product.cashloan.CashLoanSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void startsOnTheLoanTabAndSearchOpensCashLoanSearch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView loan = activity.findViewById(R.id.tv_tab_loan);
        TextView user = activity.findViewById(R.id.tv_tab_user);
        assertEquals("Loan", loan.getText().toString());
        assertEquals("Personal info", ((TextView) activity.findViewById(R.id.tv_tab_info)).getText().toString());
        assertEquals("Me", user.getText().toString());
        assertTrue(loan.isSelected());
        // The overview's basic section appears only after the server answers, so the test waits
        // for it to be shown instead of asserting at once.
        StubServerRule.await(() -> activity.findViewById(R.id.pab_basic) != null
                && activity.findViewById(R.id.pab_basic).isShown());

        user.performClick();
        // The user tab maps to pager index 2, the third page, after loan and personal info.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(user.isSelected());
        assertFalse(loan.isSelected());

        activity.findViewById(R.id.tv_main_search).performClick();
        // Robolectric records started intents instead of launching them, so the search tap is
        // checked through the component of the next started intent.
        assertEquals(CashLoanSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
