/*
 * When needsToolbar is true, the content view is a column with a primary-colored toolbar, set up
 * through setupToolbar, above the inflated content layout. The content fills the rest of the
 * column.
 */
package base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/** An activity with a toolbar above its content layout. */
public abstract class BaseToolbarActivity extends BaseActivity {
    /**
     * Stays null unless needsToolbar returned true when the view was built.
     */
    private Toolbar toolbar;

    public abstract int getContentLayoutResId();

    public void setupToolbar(ToolbarConfig config) {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override protected View createContentView() {
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        if (needsToolbar()) {
            toolbar = new Toolbar(this);
            toolbar.setBackgroundColor(getColor(com.prinovik.ccoding.R.color.colorPrimary));
            toolbar.setTitleTextColor(0xFFFFFFFF);
            ToolbarConfig config = new ToolbarConfig();
            setupToolbar(config);
            // Mode 2 gets no shadow; other modes get 4dp of elevation scaled by screen density,
            // for example 4 × 2.0 = 8 px at density 2.
            toolbar.setElevation(config.mode == 2 ? 0 : 4 * getResources().getDisplayMetrics().density);
            frame.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        View content = getLayoutInflater().inflate(getContentLayoutResId(), frame, false);
        frame.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return frame;
    }
}
