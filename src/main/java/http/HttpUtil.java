package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP GETs: blocking, or queued with the result handed to a callback on a background thread. */
public final class HttpUtil {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void get(String url, Map<String, String> params, HttpCallback callback) {
        executor.execute(() -> {
            HttpURLConnection connection;
            int code;
            String body;
            try {
                StringBuilder query = new StringBuilder(String.valueOf(url));
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        query.append(query.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                                .append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
                    }
                }
                connection = (HttpURLConnection) new URL(query.toString()).openConnection();
                code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? "" : read(in);
            } catch (IOException | RuntimeException e) {
                callback.onFailure(e instanceof IOException ? (IOException) e : new IOException(e));
                return;
            }
            callback.onResponse(code, body);
        });
    }

    public static String getString(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
        return read(connection.getInputStream());
    }

    private static String read(InputStream in) throws IOException {
        try (in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
