/*
 * Static helpers that write to the Android log under one tag: errors at error level, notes at
 * debug level.
 */
package core.common.app.util;

import android.util.Log;

/**
 * Writes errors and debug notes to the log.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        // String.valueOf turns a null message into the text "null", so an exception without a
        // message is still logged with its stack trace.
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
