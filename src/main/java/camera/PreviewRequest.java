package camera;

import scanner.FrameData;

/** Wants the camera's next preview frame. */
public interface PreviewRequest {
    void onPreview(FrameData frame);
}
