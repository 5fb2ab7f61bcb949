/*
 * Static resource accessors and a package opener. All of them use the static appContext, which
 * must be assigned before any call.
 */
package res;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.File;

/** Resources read through the application context. */
public class ResourceUtil {
    public static Context appContext;

    public static String getString(int id) {
        return appContext.getString(id);
    }

    public static int getColor(int id) {
        return appContext.getColor(id);
    }

    public static Drawable getDrawable(int id) {
        // AppCompatResources also resolves vector drawables on older platforms.
        return AppCompatResources.getDrawable(appContext, id);
    }

    public static float getDimension(int id) {
        return appContext.getResources().getDimension(id);
    }

    public static void openPackage(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // With an activity, the installer starts in that activity's task; without one, the
        // application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (activity != null) activity.startActivity(intent);
        else appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
