package app.task;

/** Hears that the language server started. */
public interface ServerListener {
    void onServerStarted(LspDocumentManager manager);
}
