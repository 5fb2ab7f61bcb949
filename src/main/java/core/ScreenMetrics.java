/*
 * Turns dp sizes into px using the system display density, which is read once when the class
 * loads, and keeps the shared paddings, margins and sizes derived from it as static fields. It
 * also gathers small helpers: launching an activity from any context wrapper, sending a message
 * through a Messenger with a failure callback, mapping a text load error to an error type,
 * resolving a theme colour, and blending two colours.
 */
package core;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import dexrun.MessageSendCallback;
import errors.TextLoadError;
import res.ResourceUtil;

/** Screen sizes in px, from the display density, and helpers shared by the ScreenMetrics of every package. */
public class ScreenMetrics extends ResourceUtil {
    /**
     * Taken from Resources.getSystem(), so this is the whole device's density and not any
     * per-context configuration. Every px size below is computed from it at class load.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final int paddingNormal = dp(16);
    public static final int paddingSmall = dp(8);
    public static final int itemSpacing = dp(8);
    /**
     * Unlike their final neighbours, these three can be reassigned by other code, so dp(16),
     * dp(16) and dp(8) are only their starting values.
     */
    public static int horizontalMargin = dp(16);
    public static int tipsPadding = dp(16);
    public static int defaultMargin = dp(8);
    public static final int horizontalPadding = dp(16);
    public static final int verticalPadding = dp(8);
    public static final int iconSize = dp(32);
    public static final float cornerRadius = dp(8);

    public static void startActivity(ContextWrapper wrapper, Intent intent) {
        launchActivity(wrapper, intent);
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, dp(16) gives 44 and dp(8) gives 22.
     */
    public static int dp(float dp) {
        return Math.round(dp * density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static ViewGroup.LayoutParams layoutParamsOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that is not yet attached to a parent has no params. The fallback fills the
        // parent's width and wraps its content's height.
        return params != null ? params : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A RemoteException means the receiving side is gone. It is swallowed and reported only
     * through the callback, which may be null.
     */
    public static void sendMessage(Messenger messenger, Message message, MessageSendCallback callback) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            if (callback != null) callback.onSendFailed();
        }
    }

    public static void launchActivity(ContextWrapper wrapper, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity. The flag is added to the caller's own intent object.
        if (!(wrapper instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wrapper.startActivity(intent);
    }

    public static state.ErrorType errorMessageOf(TextLoadError error) {
        // Only DATA_ERROR maps to a data error. Every other value, null included, is treated as a
        // network error.
        return error == TextLoadError.DATA_ERROR ? state.ErrorType.DATA_ERROR : state.ErrorType.NETWORK_ERROR;
    }

    public static int contentPadding = dp(20);
    public static int bottomMargin = dp(16);

    public static int dpToPx(float dp) {
        return dp(dp);
    }

    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        // An attribute that points to a colour resource yields a resourceId, which is then looked
        // up. A literal colour in the theme arrives in data instead.
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    public static int layerColor(int background, int overlay, float alpha) {
        // The overlay keeps its own alpha, scaled by the factor. An overlay alpha of 255 with
        // alpha 0.5 rounds to 128, and that colour is then drawn over the background.
        int overlayAlpha = Math.round(Color.alpha(overlay) * alpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, overlayAlpha), background);
    }
}
