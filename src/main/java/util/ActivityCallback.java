package util;

/** Hears an activity's keyboard visibility. */
public interface ActivityCallback {
    void onImeVisibilityChanged(boolean show);
}
