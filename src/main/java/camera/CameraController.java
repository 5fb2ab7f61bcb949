package camera;

import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskRunnable;

/** Drives a camera on its own thread; preview requests are taken only while it is open. */
public class CameraController {
    public final CameraThread thread = new CameraThread();
    public final CameraDevice device;
    public volatile boolean open;

    public CameraController(CameraDevice device) {
        this.device = device;
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    public void requestPreview(PreviewRequest request) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(8, this, request));
    }
}
