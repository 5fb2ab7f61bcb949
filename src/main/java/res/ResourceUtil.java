package res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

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
        return AppCompatResources.getDrawable(appContext, id);
    }

    public static float getDimension(int id) {
        return appContext.getResources().getDimension(id);
    }
}
