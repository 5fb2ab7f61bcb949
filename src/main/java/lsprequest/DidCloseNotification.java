/*
 * A notification, without an id, that a document closed; its params are supplied afterwards
 * through setParams.
 */
package lsprequest;

import com.pelvimex.lspclient.bean.DidCloseTextDocumentParams;

/** The textDocument/didClose notification. */
public class DidCloseNotification extends LspMessage<DidCloseTextDocumentParams> {
    public DidCloseNotification() {
        super("textDocument/didClose", null);
    }
}
