/*
 * Shows a toast of the title, a space and the detail. Posting to the main looper lets any thread
 * call it.
 */
package tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import res.ResourceUtil;

/** Message toasts from any thread. */
public final class MessageUtils {
    public static void show(int type, String detail, String title, boolean longDuration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ResourceUtil.appContext, title + " " + detail,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }
}
