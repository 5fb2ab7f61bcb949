/*
 * Stands in for YuvImage.compressToJpeg in tests that load it as a shadow. It turns each NV21
 * pixel into ARGB in Java, then lets Bitmap encode the JPEG.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/** The device's native NV21-to-JPEG encoder, which Robolectric lacks: converts to ARGB and compresses. */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject private YuvImage real;

    @Implementation protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        int w = real.getWidth(), h = real.getHeight();
        byte[] yuv = real.getYuvData();
        int[] argb = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            // V,U pairs follow the Y plane, one pair per 2x2 block; for a 4x4 frame, pixel 9 (x 1,
            // row 2) reads V at 16 + 4 + 0 = 20.
            int x = i % w, uv = w * h + (i / w / 2) * w + (x & ~1);
            float y = yuv[i] & 0xff, v = (yuv[uv] & 0xff) - 128, u = (yuv[uv + 1] & 0xff) - 128;
            argb[i] = 0xff000000 | clamp(y + 1.402f * v) << 16 | clamp(y - 0.344f * u - 0.714f * v) << 8 | clamp(y + 1.772f * u);
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    /**
     * Truncates toward zero, then limits to 0..255, so -3.5 becomes 0.
     */
    private static int clamp(float c) {
        return Math.max(0, Math.min(255, (int) c));
    }
}
