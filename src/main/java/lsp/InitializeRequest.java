/*
 * The LSP initialize request, sent with the caller's request id.
 */
package lsp;

import com.pelvimex.lspclient.bean.InitializeParams;

/** The initialize request. */
public class InitializeRequest extends LspRequest<InitializeParams> {
    public InitializeRequest(int id) {
        super("initialize", id);
    }
}
