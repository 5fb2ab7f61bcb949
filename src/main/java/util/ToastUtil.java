package util;

import android.os.Handler;
import android.os.Looper;

/** Toasts from any thread: posted to the main thread. */
public class ToastUtil extends ToastUtils {
    public static void showToast(int stringResId) {
        new Handler(Looper.getMainLooper()).post(() -> show(stringResId));
    }
}
