package base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.course.ListFragment;
import app.task.LoadTask;
import executor.BackgroundExecutor;

/** A pull to refresh; kind 1: reloads the course list of its ListFragment. */
public final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    private final int kind;
    private final Object target;

    public RefreshAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void onRefresh() {
        if (kind == 1) BackgroundExecutor.execute(new LoadTask(4, (ListFragment) target));
    }
}
