/*
 * Shows a short toast of a string resource through the shared application context.
 */
package util;

import android.widget.Toast;

import res.ResourceUtil;

/** Short toasts of string resources. */
public class ToastUtils {
    public static void show(int stringResId) {
        Toast.makeText(ResourceUtil.appContext, stringResId, Toast.LENGTH_SHORT).show();
    }
}
