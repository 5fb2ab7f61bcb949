/*
 * Reports the end of a run to the server's client. The dex path and class name come from the
 * ObjectRef holders and are read only when onResult is called, so it sends whatever they hold at
 * that moment. mainClass only names the run in the log.
 */
package dexrun;

import com.pelvimex.vide_terminal.java.DexRunServer;

import logging.Logger;
import ref.ObjectRef;

/** Ends a run: sends its result to the server's client. */
public class RunResultCallback {
    private final String mainClass;
    private final DexRunServer server;
    private final ObjectRef mainDexPath;
    private final ObjectRef mainClassName;

    public RunResultCallback(String mainClass, DexRunServer server, ObjectRef mainDexPath, ObjectRef mainClassName) {
        this.mainClass = mainClass;
        this.server = server;
        this.mainDexPath = mainDexPath;
        this.mainClassName = mainClassName;
    }

    public void onResult(int result, String msg) {
        Logger.log("RunResultCallback", mainClass + " ended: " + result);
        server.sendRunResult((String) mainDexPath.element, (String) mainClassName.element, result, msg);
    }
}
