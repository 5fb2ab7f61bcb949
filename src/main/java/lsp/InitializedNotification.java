/*
 * The initialized notification: no id, and its params type is the empty object.
 */
package lsp;

import protocol.EmptyParams;

/** The initialized notification. */
public class InitializedNotification extends LspNotification<EmptyParams> {
    public InitializedNotification() {
        super("initialized");
    }
}
