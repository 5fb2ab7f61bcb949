/*
 * Loads bitmaps from URL streams. load queues a task on a shared pool of two worker threads, so at
 * most two queued tasks run at once and later ones wait. loadBitmap does a blocking read on the
 * caller's thread.
 */
package tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.task.TaskRunner;

/** Loads bitmaps from URLs on worker threads. */
public final class ImageLoader {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);

    public interface ImageLoadCallback {
        void onLoaded(String url, Bitmap bitmap);

        void onLoadFailed(String url, Exception e);
    }

    public static void load(String url, ImageLoadCallback callback) {
        POOL.execute(new TaskRunner(-1, callback, url));
    }

    public static Bitmap loadBitmap(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, and that is turned into an
            // IOException here. The stream is closed in either case.
            if (bitmap == null) throw new IOException("not an image: " + url);
            return bitmap;
        }
    }
}
