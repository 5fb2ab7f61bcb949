/*
 * A singleton over one MMKV store with the ID preference_store. putBoolean writes the value and
 * then notifies every registered observer synchronously, even when the value is unchanged.
 */
package prefs;

import com.tencent.mmkv.MMKV;

import settings.EditorSettingsObserver;
import util.ObserverList;

/** The app's settings, kept in their own key-value file; observers hear each change. */
public final class PreferenceStore {
    public static final PreferenceStore INSTANCE = new PreferenceStore();
    public final ObserverList<EditorSettingsObserver> observers = new ObserverList<>(false);
    /**
     * MMKV must already be initialized when INSTANCE is first touched.
     */
    private final MMKV kv = MMKV.mmkvWithID("preference_store");

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        kv.putBoolean(key, value);
        for (EditorSettingsObserver observer : observers) observer.onSettingChanged(key, value);
    }
}
