/*
 * A frame that holds a progress bar from construction onward. hideProgress takes the bar out of
 * layout by setting it to GONE. onLoadFailed may be called from any thread, because it posts its
 * work to the main looper.
 */
package state;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.tasks.TaskRunnable;

/** Shows a progress while loading; a failure hides it and tells failureCallback. */
public class LoadStateView extends FrameLayout {
    public final ProgressBar progress;
    /**
     * Public and mutable, so it can be replaced after construction.
     */
    public FailureCallback failureCallback;

    public interface FailureCallback {
        void onFailed(ErrorType type);
    }

    public LoadStateView(Context context, FailureCallback failureCallback) {
        super(context);
        this.failureCallback = failureCallback;
        progress = new ProgressBar(context);
        addView(progress);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    public void onLoadFailed(ErrorType type) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(10, this, type));
    }
}
