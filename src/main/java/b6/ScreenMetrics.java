package b6;

import android.graphics.drawable.Drawable;

import res.ResourceUtil;

/** Screen sizes and resources for the Kotlin views (Kotlin reaches only its own statics). */
public class ScreenMetrics {
    public static float cardRadius = dp(8);

    public static float dp(int dp) {
        return dp * ResourceUtil.appContext.getResources().getDisplayMetrics().density;
    }

    public static String getString(int id) {
        return ResourceUtil.getString(id);
    }

    public static Drawable getDrawable(int id) {
        return ResourceUtil.getDrawable(id);
    }
}
