package textloader;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URL;

import app.task.TaskRunner;
import errortype.LoadErrorType;
import util.TextFileLoader;

/** Loads a text from a URL off the main thread; the listener hears on the main thread. */
public final class TextLoader {
    public static void load(String url, TextLoadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String text = TextFileLoader.read(new URL(url).openStream());
                main.post(() -> listener.onLoaded(text));
            } catch (IOException e) {
                main.post(new TaskRunner(10, listener, LoadErrorType.NETWORK_ERROR));
            }
        }).start();
    }
}
