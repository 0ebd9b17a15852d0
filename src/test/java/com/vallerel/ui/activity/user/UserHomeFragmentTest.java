/*
 * Walks the user tab of the main screen from signed out to signed in and back. The controller is
 * kept because sign-in and logout each replace the activity instance. The test waits for
 * controller.get() to return a new instance before reading the new views. assertOpens taps a row
 * and checks which screen its intent names.
 */
package com.vallerel.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;
import com.vallerel.modules.MainActivity;
import com.vallerel.modules.login.SignInActivity;
import com.vallerel.ui.activity.faq.FaqActivity;
import com.vallerel.ui.activity.loanapp.bankaccount.BankCardListActivity;
import com.vallerel.ui.activity.loanapp.personalinfo.EmploymentActivity;
import com.vallerel.ui.activity.user.loanmanage.UserLoanListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import core.common.app.util.LoginManager;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UserHomeFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Each call takes one started intent off the queue, so the rows can be checked one after
     * another.
     */
    private static void assertOpens(Activity activity, int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutThenInRowsAndLogout() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity signedOut = controller.get();
        // The user tab has to be selected before its views are read.
        signedOut.findViewById(R.id.tv_tab_user).performClick();
        assertEquals(signedOut.getString(R.string.kl),
                ((TextView) signedOut.findViewById(R.id.tv_user_home_mobile)).getText().toString());
        assertEquals(View.GONE, signedOut.findViewById(R.id.ll_user_logout).getVisibility());

        // While signed out, tapping the header row opens sign-in.
        signedOut.findViewById(R.id.ll_user_home).performClick();
        Intent signIn = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The account and its loan are set up before RESULT_OK is delivered, so the reload that
        // follows sees them.
        server.signIn("081200000003");
        StubServerRule.applyLoan();
        shadowOf(signedOut).receiveResult(signIn, Activity.RESULT_OK, null);
        // The sign-in result replaces the activity, so views of signedOut are stale after this
        // wait.
        StubServerRule.await(() -> controller.get() != signedOut);
        MainActivity activity = controller.get();
        TextView mobile = activity.findViewById(R.id.tv_user_home_mobile);
        TextView bonus = activity.findViewById(R.id.tv_bonus);
        // The bonus total arrives after the screen is shown, so it is awaited; the value 100 comes
        // from the loan applied above.
        StubServerRule.await(() -> "100".equals(bonus.getText().toString()));
        assertEquals("081200000003", mobile.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_user_logout).getVisibility());

        assertOpens(activity, R.id.ll_user_home_bonus, BonusPointQaActivity.class);
        assertOpens(activity, R.id.ll_user_home_loan, UserLoanListActivity.class);
        assertOpens(activity, R.id.ll_menu_bank_cards, BankCardListActivity.class);
        assertOpens(activity, R.id.ll_menu_bonus_history, BonusPointListActivity.class);
        assertOpens(activity, R.id.ll_menu_employment, EmploymentActivity.class);
        assertOpens(activity, R.id.ll_menu_faq, FaqActivity.class);

        activity.findViewById(R.id.ll_user_logout).performClick();
        // Logout must clear the login state at once, before the activity is replaced.
        assertFalse(LoginManager.getInstance().isLoggedIn());
        StubServerRule.await(() -> controller.get() != activity);
        assertEquals(View.GONE, controller.get().findViewById(R.id.ll_user_logout).getVisibility());
    }
}
