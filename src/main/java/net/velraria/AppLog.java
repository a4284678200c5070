package net.velraria;

import android.util.Log;

/** Error log of the payment code. */
public class AppLog {
    public static void logError(Throwable e) {
        // Logged at error level under the tag AppLog, with the stack trace.
        Log.e("AppLog", "error", e);
    }
}
