/*
 * A fragment whose view is a RefreshLayout holding a hidden TextView for failure messages. Network
 * errors are posted to the main thread as TaskRunnable kind 2 with the error. showLoadFailed
 * reveals the text, aligning it to the top for the top-progress loading type and to the center
 * otherwise. failedView exists only after onCreateView has run, so neither method may be called
 * before that.
 */
package page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.tasks.TaskRunnable;
import errors.TextLoadError;
import refresh.RefreshLayout;
import state.ErrorType;
import state.LoadingType;

/** A screen that loads its content under a refresh spinner and shows a failed view when the load fails. */
public class LoadingFragment extends Fragment {
    public boolean loading;
    public RefreshLayout refreshLayout;
    public TextView failedView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new RefreshLayout(inflater.getContext(), null);
        failedView = new TextView(inflater.getContext());
        failedView.setVisibility(View.GONE);
        refreshLayout.addView(failedView);
        return refreshLayout;
    }

    public void onNetworkError(TextLoadError error) {
        // Posting through a main-looper Handler lets this be called from any thread; the task runs
        // later on the main thread.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(2, this, error));
    }

    public void showLoadFailed(LoadingType type, ErrorType failed) {
        failedView.setGravity(type == LoadingType.PROGRESS_VIEW_AT_TOP_TYPE ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
        failedView.setText(failed.messageResId);
        failedView.setVisibility(View.VISIBLE);
    }
}
