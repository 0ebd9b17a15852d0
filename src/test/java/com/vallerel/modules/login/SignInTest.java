/*
 * Signs in through the sign-in screen against the stub server and checks that the login and
 * session singletons reflect the result, then that logout clears the login state again. Because
 * these singletons outlive any single activity, the test first asserts that nobody is logged in.
 */
package com.vallerel.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.market.money.kredit.duit.program.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.common.app.util.LoginManager;
import core.common.app.util.SessionManager;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void signingInMakesTheUserLoggedIn() {
        assertFalse(LoginManager.getInstance().isLoggedIn());
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_sign_in_mobile)).setText("081299990000");
        activity.findViewById(R.id.tv_sign_in).performClick();
        // The screen finishes once the sign-in answer arrives, so waiting for isFinishing places
        // the asserts after the response.
        StubServerRule.await(activity::isFinishing);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        // The session holds the mobile number exactly as it was typed.
        assertEquals("081299990000", SessionManager.getInstance().getUser().getMobile());

        LoginManager.getInstance().logout();
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }
}
