/*
 * Records the most recently resumed activity as a weak reference and clears it when that same
 * activity pauses. The constructor publishes the tracker through the static instance, and the
 * other lifecycle events do nothing.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** Tracks the resumed activity of the app. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker instance;
    public Reference<Activity> currentActivity;

    public ActivityTracker() {
        instance = this;
    }

    @Override public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override public void onActivityPaused(Activity activity) {
        // Checks identity, so a pause that arrives after another activity has already resumed
        // keeps the newer one.
        if (currentActivity != null && currentActivity.get() == activity) currentActivity = null;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivityStarted(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
}
