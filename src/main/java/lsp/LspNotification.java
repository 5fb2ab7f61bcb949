package lsp;

import lsprequest.LspMessage;

/** A notification: a message without an id. */
public class LspNotification<T> extends LspMessage<T> {
    public LspNotification(String method) {
        super(method, null);
    }
}
