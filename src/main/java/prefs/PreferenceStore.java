package prefs;

import com.tencent.mmkv.MMKV;

/** The app's settings, kept in their own key-value file. */
public final class PreferenceStore {
    public static final PreferenceStore INSTANCE = new PreferenceStore();
    private final MMKV kv = MMKV.mmkvWithID("preference_store");

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv.getBoolean(key, defaultValue);
    }
}
