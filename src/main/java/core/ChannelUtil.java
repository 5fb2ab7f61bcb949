package core;

import android.content.Context;

import com.prinovik.ccoding.R;

/** The channel the app is distributed through (the app_channel string). */
public class ChannelUtil {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String getChannel(Context context) {
            return context.getString(R.string.app_channel);
        }
    }
}
