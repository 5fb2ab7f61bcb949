package app.task;

import lsp.LspRequest;

import org.json.JSONObject;

/** Marks the client initialized when the initialize request gets its result. */
public class InitializeCallback implements LspRequest.Callback {
    public final LspDocumentManager manager;

    public InitializeCallback(LspDocumentManager manager) {
        this.manager = manager;
    }

    @Override public void onResponse(JSONObject response) {
        if (response.has("result")) manager.initialized = true;
    }
}
