/*
 * onCreateView stacks the title bar above a frame that holds the subclass's view and a centered
 * state text that starts hidden. setupToolbar runs right after the bar is added. initState,
 * hideState and showLoadFailed switch that text between loading, hidden and failed.
 */
package base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.VerticalLinearLayout;

/** A fragment under a title bar, with a load state text over its content; onViewReady runs once the view exists. */
public abstract class BaseFragment extends Fragment {
    public TitleBar titleBar;
    public BasicTextView stateView;

    public void setupToolbar(TitleBar titleBar) {
    }

    /**
     * Subclasses build their content here; the container passed in is the body frame, not the
     * fragment's own container.
     */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VerticalLinearLayout root = new VerticalLinearLayout(inflater.getContext());
        titleBar = new TitleBar(inflater.getContext());
        root.addView(titleBar);
        setupToolbar(titleBar);
        FrameLayout body = new FrameLayout(inflater.getContext());
        body.addView(onCreateView(inflater, body));
        stateView = new BasicTextView(inflater.getContext());
        stateView.setVisibility(View.GONE);
        // -2 is WRAP_CONTENT, so the state text sits centered over the content at its own size.
        body.addView(stateView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // A height of 0 with weight 1 makes the body fill the height the title bar leaves.
        root.addView(body, new VerticalLinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(savedInstanceState);
    }

    public void onViewReady(Bundle savedInstanceState) {
    }

    public void initState() {
        stateView.setText(R.string.base_loading_tips);
        stateView.setVisibility(View.VISIBLE);
    }

    public void hideState() {
        stateView.setVisibility(View.GONE);
    }

    public void showLoadFailed() {
        stateView.setText(R.string.base_load_failed_tips);
        stateView.setVisibility(View.VISIBLE);
    }
}
