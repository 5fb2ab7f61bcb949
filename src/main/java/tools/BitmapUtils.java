/*
 * Copies a bitmap into a new ARGB_8888 bitmap whose longer side is at most 1024 pixels. It keeps
 * the aspect ratio and never scales up. It returns null when allocation or drawing fails.
 */
package tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BitmapUtils {
    private static final int MAX_SIDE = 1024;

    public static Bitmap compressBitmap(Bitmap bitmap) {
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // For example, 2048×1536 scales by 0.5 to 1024×768. A 4000×1 bitmap would round its height
        // to 0, so the height is raised to 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale)), height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        try {
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(out).drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
            return out;
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }
}
