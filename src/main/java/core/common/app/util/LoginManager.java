package core.common.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallerel.modules.login.SignInActivity;

/**
 * Sign-in state of the app user.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return SessionManager.getInstance().getTokenBean() != null;
    }

    /** Opens the sign-in screen; extras, when given, are passed to it. */
    public void startLogin(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, SignInActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    public void logout() {
        SessionManager.getInstance().clear();
    }
}
