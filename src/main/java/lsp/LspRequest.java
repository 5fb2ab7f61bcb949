package lsp;

import lsprequest.LspMessage;

import org.json.JSONObject;

/** A request with an id; its callback hears the server's response. */
public class LspRequest<T> extends LspMessage<T> {
    public Callback callback;

    public LspRequest(String method, int id) {
        super(method, id);
    }

    public interface Callback {
        void onResponse(JSONObject response);
    }
}
