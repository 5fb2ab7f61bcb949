package app.task;

import camera.CameraController;
import camera.PreviewRequest;

/** A task run on another thread; kind 8 asks the camera for a preview frame on the camera thread. */
public final class DispatchRunnable implements Runnable {
    private final int kind;
    private final Object target;
    private final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override public void run() {
        if (kind == 8) ((CameraController) target).device.requestPreviewFrame((PreviewRequest) payload);
    }
}
