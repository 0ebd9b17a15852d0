package lib.common.core;

import android.app.Application;
import android.content.Context;

import com.vallerel.modules.MainApplication;

/**
 * Access to the running application for code that has no context of its own.
 */
public final class ApplicationHolder {

    private ApplicationHolder() {
    }

    public static Context getContext() {
        return MainApplication.getAppContext();
    }

    public static Application getApplication() {
        return (Application) MainApplication.getAppContext();
    }
}
