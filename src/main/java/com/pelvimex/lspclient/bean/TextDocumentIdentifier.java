package com.pelvimex.lspclient.bean;

/** A document named by its URI. */
public class TextDocumentIdentifier {
    private final String uri;

    public TextDocumentIdentifier(String uri) {
        this.uri = uri;
    }
}
