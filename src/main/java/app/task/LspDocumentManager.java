/*
 * Each message is turned into JSON, framed with a byte-count header and written under this
 * object's lock, so frames from several threads don't interleave. Requests with a callback are
 * recorded by id for the reader to match, and opened documents are tracked by file URI. Sending is
 * refused until started is set and serverOutput is assigned.
 */
package app.task;

import android.net.Uri;

import com.prinovik.vide.view.code_editor.CodeEditorPanel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import env.CompilerEnv;
import logging.Logger;
import lsp.LspRequest;
import lsprequest.DidOpenNotification;
import lsprequest.LspMessage;
import project.CodeProject;

/** LSP client of the compiler environment's clangd: JSON-RPC over its stdio with Content-Length framing. */
public class LspDocumentManager {
    public Process serverProcess;
    public InputStream serverInput;
    public OutputStream serverOutput;
    public volatile boolean started;
    public volatile boolean initialized;
    public final AtomicInteger requestId = new AtomicInteger(1);
    /**
     * Holds URIs, not paths, so lookups must go through toUri.
     */
    public final Set<String> openedDocuments = ConcurrentHashMap.newKeySet();
    /**
     * Pending callbacks by request id; the reader removes each one when its response arrives.
     */
    public final Map<Integer, LspRequest.Callback> callbacks = new ConcurrentHashMap<>();
    public ServerListener listener;
    public CodeEditorPanel editor;

    public static final class ServerHandles {
        public final Process process;
        public final InputStream input;
        public final OutputStream output;

        ServerHandles(Process process) {
            this.process = process;
            this.input = process.getInputStream();
            this.output = process.getOutputStream();
        }
    }

    /**
     * Launches bin/clangd from the compiler directory with the project folder as its working
     * directory. It only returns the handles and sets none of this manager's fields.
     */
    public ServerHandles startServer(CodeProject codeProject) throws IOException {
        File clangd = new File(CompilerEnv.INSTANCE.compilerDir, "bin/clangd");
        return new ServerHandles(new ProcessBuilder(clangd.getPath()).directory(codeProject.projectDir).start());
    }

    public static String toUri(String absolutePath) {
        return Uri.fromFile(new File(absolutePath)).toString();
    }

    public boolean isOpened(String fileAbsolutePath) {
        return openedDocuments.contains(toUri(fileAbsolutePath));
    }

    public void openDocument(String path, String languageId, String text) {
        // The URI is recorded only if the notification was written, so a refused open can be tried
        // again.
        if (sendNotification(new DidOpenNotification(toUri(path), languageId, text))) openedDocuments.add(toUri(path));
    }

    public boolean sendRequest(LspRequest<?> request) {
        // The callback is registered before sending, so a fast response still finds it.
        if (request.callback != null) callbacks.put(request.id, request.callback);
        return sendNotification(request);
    }

    public synchronized boolean sendNotification(LspMessage<?> message) {
        if (!started || serverOutput == null) return false;
        try {
            byte[] body = message.toJson().toString().getBytes(StandardCharsets.UTF_8);
            // The header is ASCII and counts the UTF-8 bytes of the body, not its characters:
            // {"a":"é"} is 9 characters but 10 bytes.
            serverOutput.write(("Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            serverOutput.write(body);
            serverOutput.flush();
            return true;
        } catch (Exception e) {
            Logger.logError(e);
            return false;
        }
    }
}
