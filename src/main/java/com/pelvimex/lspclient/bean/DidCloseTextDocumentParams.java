/*
 * Holds just the closed document's identifier, set through setTextDocument after construction.
 */
package com.pelvimex.lspclient.bean;

/** Params of textDocument/didClose. */
public class DidCloseTextDocumentParams {
    private TextDocumentIdentifier textDocument;

    public void setTextDocument(TextDocumentIdentifier textDocument) {
        this.textDocument = textDocument;
    }
}
