/*
 * Builds a column of padded title text, a one-pixel divider and a body frame. The body layers the
 * content, a loading row at the top and a full-size white failure text. showLoadFailed hides the
 * row and shows the failure text with a retry hint; tapping that text hides it and calls
 * reloadSection.
 */
package base;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.VerticalLinearLayout;

import core.ScreenMetrics;
import loading.LoadingState;

/** An activity with a title bar above its content layout, and loading and load-failed states over the content. */
public abstract class ContentActivity extends BaseActivity {
    /**
     * Assigned in createContentView, so it is null until onCreate builds the view.
     */
    public View contentLayout;
    private TitleHolder titleHolder;
    private LinearLayout loadingView;
    private TextView loadingText;
    private TextView failedView;

    public abstract int getContentLayoutId();

    /**
     * Called once the title holder exists; override it to hide or restyle the divider.
     */
    public void hideTitleDivider(TitleHolder titleHolder) {
    }

    /**
     * Called after a tap on the failure text; by default it reloads nothing.
     */
    public void reloadSection() {
    }

    /**
     * Returns the holder built with the view, which is null before that.
     */
    public TitleHolder reloadTitle() {
        return titleHolder;
    }

    @Override protected View createContentView() {
        VerticalLinearLayout frame = new VerticalLinearLayout(this);
        BasicTextView title = new BasicTextView(this);
        int padding = ScreenMetrics.paddingNormal;
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(18);
        frame.addView(title);
        View divider = new View(this);
        divider.setBackgroundColor(getColor(R.color.content_title_divider_color));
        // The height of 1 is in pixels, not dp.
        frame.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        titleHolder = new TitleHolder(title, divider);
        hideTitleDivider(titleHolder);
        FrameLayout body = new FrameLayout(this);
        // A height of 0 with weight 1 makes the body take the column's remaining height.
        frame.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        contentLayout = getLayoutInflater().inflate(getContentLayoutId(), body, false);
        body.addView(contentLayout);
        loadingView = new LinearLayout(this);
        loadingView.setGravity(Gravity.CENTER_VERTICAL);
        loadingView.setPadding(padding, padding, padding, padding);
        loadingView.addView(new ProgressBar(this), ScreenMetrics.dp(24), ScreenMetrics.dp(24));
        loadingText = new BasicTextView(this);
        loadingText.setPadding(padding, 0, 0, 0);
        loadingView.addView(loadingText);
        loadingView.setVisibility(View.GONE);
        // Added after the content so it draws above it; the failure view is added last so it
        // covers both.
        body.addView(loadingView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        failedView = new BasicTextView(this);
        failedView.setGravity(Gravity.CENTER);
        failedView.setBackgroundColor(getColor(android.R.color.white));
        failedView.setVisibility(View.GONE);
        failedView.setOnClickListener(v -> {
            failedView.setVisibility(View.GONE);
            reloadSection();
        });
        body.addView(failedView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return frame;
    }

    public void showLoading(LoadingState state) {
        loadingText.setText(state.message);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void showLoadFailed(int messageResId) {
        hideLoading();
        // The message and the retry hint go on two lines.
        failedView.setText(getString(messageResId) + "\n" + getString(R.string.content_load_retry));
        failedView.setVisibility(View.VISIBLE);
    }
}
