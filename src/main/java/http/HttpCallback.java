package http;

import java.io.IOException;

/** The result of an HttpUtil.get, delivered on a background thread. */
public interface HttpCallback {
    void onFailure(IOException e);

    void onResponse(int code, String body);
}
