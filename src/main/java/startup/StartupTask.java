/*
 * Runnable holding a session's ParamCheck; running it only writes one debug log line tagged
 * StartupTask.
 */
package startup;

import check.ParamCheck;
import logging.Logger;

/** Start-up work for a logged-in user's session. */
public class StartupTask implements Runnable {
    private final ParamCheck sessionToken;

    public StartupTask(ParamCheck sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override public void run() {
        Logger.logDebug("StartupTask", "session started: " + sessionToken);
    }
}
