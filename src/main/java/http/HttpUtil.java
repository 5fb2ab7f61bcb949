/*
 * Both GETs open an HttpURLConnection and read the body as text through TextFileLoader. get runs
 * on BackgroundExecutor and reports to the callback; getString blocks and throws.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import executor.BackgroundExecutor;
import util.TextFileLoader;

/** HTTP GETs: blocking, or queued with the result handed to a callback on a background thread. */
public final class HttpUtil {
    public static void get(String url, Map<String, String> params, HttpCallback callback) {
        BackgroundExecutor.execute(() -> {
            HttpURLConnection connection;
            int code;
            String body;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                code = connection.getResponseCode();
                // getInputStream throws for codes of 400 and up, so the error stream is read
                // instead; it may be null, which gives an empty body.
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? "" : TextFileLoader.read(in);
            } catch (IOException | RuntimeException e) {
                // Callers see only IOException. A RuntimeException, such as the cast failing for a
                // non-HTTP URL, is wrapped in one.
                callback.onFailure(e instanceof IOException ? (IOException) e : new IOException(e));
                return;
            }
            callback.onResponse(code, body);
        });
    }

    public static String getString(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        // Any code outside 2xx fails, so 204 passes and 304 throws.
        if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
        return TextFileLoader.read(connection.getInputStream());
    }
}
