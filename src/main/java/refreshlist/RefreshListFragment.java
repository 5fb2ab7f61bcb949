/*
 * A base list screen: subclasses supply the adapter and a blocking loadData. onCreateView stacks
 * the refreshing list, a top-centered progress bar and a hidden centered failure text in a
 * FrameLayout, then starts the first load. load runs loadData off the main thread and posts
 * TaskRunner kind 1 with the fragment and its result to the main thread. showLoadFailed hides the
 * progress bar and shows the failure's message.
 */
package refreshlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.BaseRecyclerAdapter;
import app.task.TaskRunner;
import loading.LoadFailedType;
import loading.ProgressViewType;
import refresh.RefreshLayout;
import result.LoadResult;

/** A list that loads its rows off the main thread when shown, on pull and on retry; TaskRunner kind 1 shows the result. */
public abstract class RefreshListFragment<T> extends Fragment {
    /**
     * A static single-thread executor, so loads from every instance run one at a time in
     * submission order.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    public RefreshLayout refreshLayout;
    public BaseRecyclerAdapter<T> adapter;
    public ProgressBar progressView;
    public TextView failedView;

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    protected abstract LoadResult loadData();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = createAdapter();
        list.setAdapter(adapter);
        refreshLayout = new RefreshLayout(context, null);
        refreshLayout.addView(list);
        // A pull to refresh starts another load through the same path.
        refreshLayout.setOnRefreshListener(this::load);
        progressView = new ProgressBar(context);
        failedView = new TextView(context);
        failedView.setGravity(Gravity.CENTER);
        failedView.setVisibility(View.GONE);
        // Retry swaps the failure text for the progress bar before reloading.
        failedView.setOnClickListener(v -> {
            failedView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            load();
        });
        FrameLayout root = new FrameLayout(context);
        root.addView(refreshLayout);
        root.addView(progressView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        root.addView(failedView);
        // The first load is submitted before the view is attached; its result arrives later
        // through the main handler.
        load();
        return root;
    }

    public void load() {
        Handler main = new Handler(Looper.getMainLooper());
        // loadData is evaluated inside the lambda, so it runs on the loader thread and must not
        // touch views; only the post goes back to the main thread.
        LOADER.execute(() -> main.post(new TaskRunner(1, this, loadData())));
    }

    public void hideProgress(ProgressViewType type) {
        progressView.setVisibility(View.GONE);
    }

    public void showLoadFailed(ProgressViewType type, LoadFailedType failedType) {
        hideProgress(type);
        failedView.setText(failedType.messageResId);
        failedView.setVisibility(View.VISIBLE);
    }
}
