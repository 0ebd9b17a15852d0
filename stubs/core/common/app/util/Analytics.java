package core.common.app.util;

import android.util.Log;

/**
 * Stand-in for the analytics service SDK: an event is written to the log by name.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
