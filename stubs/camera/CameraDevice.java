// Stands in for the device's camera (none here): it delivers the frames fed to it as preview frames.
package camera;

import scanner.FrameData;

public class CameraDevice {
    private FrameData frame;

    public synchronized void feed(FrameData frame) {
        this.frame = frame;
    }

    public synchronized void requestPreviewFrame(PreviewRequest request) {
        if (frame != null) request.onPreview(frame);
    }
}
