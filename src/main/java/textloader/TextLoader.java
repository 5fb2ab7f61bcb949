package textloader;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.task.TaskRunner;
import errortype.LoadErrorType;

/** Loads a text from a URL off the main thread; the listener hears on the main thread. */
public final class TextLoader {
    public static void load(String url, TextLoadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                main.post(() -> listener.onLoaded(text));
            } catch (IOException e) {
                main.post(new TaskRunner(10, listener, LoadErrorType.NETWORK_ERROR));
            }
        }).start();
    }
}
