package com.vallerel.modules;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps the application context for code that has none.
 */
public class MainApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
