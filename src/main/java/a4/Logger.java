package a4;

/** The app's log for Kotlin callers. */
public class Logger {
    public static void debug(String tag, String msg) {
        logging.Logger.logDebug(tag, msg);
    }
}
