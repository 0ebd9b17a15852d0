// Stand-in for the analytics SDK: an event is written to the log by name.
package core.common.app.util;

import android.util.Log;

public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
