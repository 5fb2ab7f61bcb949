package app.task;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import logging.Logger;

/** The client's second loop (kind 0): drains the server's stderr into the log so the server never blocks on it. */
public class ManagerWorker implements Runnable {
    public final int kind;
    public final LspDocumentManager manager;

    public ManagerWorker(int kind, LspDocumentManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override public void run() {
        try (BufferedReader err = new BufferedReader(new InputStreamReader(manager.serverProcess.getErrorStream()))) {
            for (String line; (line = err.readLine()) != null; ) Logger.log("clangd", line);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
