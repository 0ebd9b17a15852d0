package core.common.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.bean.TokenBean;
import com.app.bean.UserBean;

import java.util.UUID;

import lib.common.core.ApplicationHolder;

/**
 * Keeps the signed-in user's token and profile, and this install's device id, in preferences.
 */
public final class SessionManager {

    private static final String PREFS = "session";
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The token of the signed-in user, or null when signed out. */
    public TokenBean getTokenBean() {
        SharedPreferences prefs = prefs();
        String token = prefs.getString("token", null);
        if (token == null) {
            return null;
        }
        TokenBean bean = new TokenBean();
        bean.setUserId(prefs.getString("userId", null));
        bean.setToken(token);
        return bean;
    }

    /** The signed-in user, or null when signed out. */
    public UserBean getUser() {
        String mobile = prefs().getString("mobile", null);
        if (mobile == null) {
            return null;
        }
        UserBean user = new UserBean();
        user.setMobile(mobile);
        return user;
    }

    public void saveLogin(String userId, String token, String mobile) {
        prefs().edit().putString("userId", userId).putString("token", token)
                .putString("mobile", mobile).apply();
    }

    public void clear() {
        prefs().edit().remove("userId").remove("token").remove("mobile").apply();
    }

    /** A random id made once per install. */
    public String getUdid() {
        SharedPreferences prefs = prefs();
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }
}
