/*
 * Thin static wrappers over android.util.Log at debug, info, warning and error levels; the methods
 * taking only a throwable log under the fixed tag Logger.
 */
package logging;

import android.util.Log;

/** The app's log. */
public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(Throwable e) {
        // String.valueOf turns an exception without a message into the text null.
        Log.e("Logger", String.valueOf(e.getMessage()), e);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logException(Throwable e) {
        Log.w("Logger", e);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
