package core;

import android.content.res.Resources;

/** Spacing in px, from the display density. */
public class ScreenMetrics {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final int paddingNormal = dp(16);
    public static final int paddingSmall = dp(8);
    public static final int itemSpacing = dp(8);

    public static int dp(float dp) {
        return Math.round(dp * density);
    }
}
