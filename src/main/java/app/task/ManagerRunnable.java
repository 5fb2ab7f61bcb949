/*
 * While the manager is started, reads header lines up to a blank line, reads exactly the announced
 * number of body bytes and parses them as JSON. A message without method is a response for the
 * callback stored under its id. Diagnostics are posted to the editor's thread, and anything else
 * is only logged.
 */
package app.task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import logging.Logger;
import lsp.LspRequest;

import org.json.JSONObject;

/** The client's reader (kind 0): reads the server's framed messages, hands responses to their callbacks and diagnostics to the editor. */
public class ManagerRunnable implements Runnable {
    public final int kind;
    public final LspDocumentManager manager;

    public ManagerRunnable(int kind, LspDocumentManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override public void run() {
        InputStream in = manager.serverInput;
        try {
            while (manager.started) {
                int length = -1;
                for (String line; !(line = readLine(in)).isEmpty(); ) {
                    // Header names match case-insensitively; 15 is the length of
                    // "Content-Length:".
                    if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) length = Integer.parseInt(line.substring(15).trim());
                }
                byte[] body = in.readNBytes(length);
                // readNBytes returns fewer bytes only at end of stream, so a short body ends the
                // loop.
                if (body.length < length) break;
                JSONObject message = new JSONObject(new String(body, StandardCharsets.UTF_8));
                LspRequest.Callback callback = message.has("method") ? null : manager.callbacks.remove(message.optInt("id", -1));
                if (callback != null) callback.onResponse(message);
                else if (manager.editor != null && message.optString("method").equals("textDocument/publishDiagnostics")) manager.editor.post(() -> manager.editor.showLspDiagnostics(message.optJSONObject("params")));
                else Logger.log("LspDocumentManager", message.optString("method"));
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        // Cleared on every exit from the loop, so sendNotification refuses to write afterwards.
        manager.started = false;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            // read returns -1 at end of stream; the exception ends the reader loop.
            if (b < 0) throw new IOException("server output closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.US_ASCII);
    }
}
