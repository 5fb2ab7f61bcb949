package dexrun;

import com.pelvimex.vide_terminal.java.DexRunServer;

import java.util.concurrent.ExecutorService;

/** Stops the run when its output can no longer reach the client. */
public class MessageSendCallback {
    private final DexRunServer server;

    public MessageSendCallback(DexRunServer server) {
        this.server = server;
    }

    public void onSendFailed() {
        if (server.runner != null) ((ExecutorService) server.runner.executor).shutdownNow();
    }
}
