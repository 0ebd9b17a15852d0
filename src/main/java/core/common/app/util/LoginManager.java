package core.common.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallerel.modules.login.SignInActivity;

/**
 * Sign-in state of the app user.
 */
public final class LoginManager {

    /** The request code under which the sign-in screen reports RESULT_OK to the caller. */
    public static final int REQUEST_LOGIN = 200;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return SessionManager.getInstance().getTokenBean() != null;
    }

    /** Opens the sign-in screen for a result under REQUEST_LOGIN; extras, when given, are passed to it. */
    public void startLogin(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, SignInActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void logout() {
        SessionManager.getInstance().clear();
    }
}
