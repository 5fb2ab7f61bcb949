/*
 * Initialize request fields are filled through setters, and capabilities is always the shared
 * empty params object.
 */
package com.pelvimex.lspclient.bean;

import protocol.EmptyParams;

/** Params of the initialize request. */
public class InitializeParams {
    /**
     * Boxed, so it stays null until setProcessId is called.
     */
    private Integer processId;
    private String trace;
    private String rootUri;
    private final EmptyParams capabilities = EmptyParams.INSTANCE;

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setRootUri(String rootUri) {
        this.rootUri = rootUri;
    }
}
