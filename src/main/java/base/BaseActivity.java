/*
 * onCreate sets the title if an id is given and builds the view through createContentView, by
 * default inflating getLayoutResId. It may lay the view out under the system bars, then installs
 * it and watches window insets to tell imeListeners when the keyboard shows or hides.
 * onContentCreated runs last, once the view is in place.
 */
package base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import status.ErrorType;
import status.LoadingType;

import util.ActivityCallback;
import util.ObserverList;

/** The app's activity base: layout, content hook, keyboard listeners; hooks with two names call each other once. */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Cleared in onDestroy so the listeners don't outlive the activity.
     */
    public final ObserverList<ActivityCallback> imeListeners = new ObserverList<>(false);
    /**
     * The last keyboard state seen, so listeners hear only changes and not every insets pass.
     */
    private boolean imeVisible;

    public int getLayoutResId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    public int getTitleResId() {
        return 0;
    }

    public boolean needsToolbar() {
        return false;
    }

    public boolean isFullScreenLayout() {
        return false;
    }

    public int getDefaultTabIndex() {
        return 0;
    }

    public void onContentCreated(Bundle savedInstanceState) {
        onSetupContent(savedInstanceState);
    }

    public void onSetupContent(Bundle savedInstanceState) {
    }

    protected View createContentView() {
        return getLayoutInflater().inflate(getLayoutResId(), null);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
        View content = createContentView();
        if (isFullScreenLayout()) {
            content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(content);
        content.setOnApplyWindowInsetsListener((view, insets) -> {
            // WindowInsets.Type.ime and isVisible need API level 30.
            boolean visible = insets.isVisible(WindowInsets.Type.ime());
            if (visible != imeVisible) {
                imeVisible = visible;
                for (ActivityCallback listener : imeListeners) {
                    listener.onImeVisibilityChanged(visible);
                }
            }
            // Passing the insets on keeps the view's default inset handling.
            return view.onApplyWindowInsets(insets);
        });
        onContentCreated(savedInstanceState);
    }

    /**
     * Adds a full-size opaque white view showing the error's message over the content; each call
     * adds another one.
     */
    public void showError(LoadingType type, ErrorType error) {
        TextView view = new TextView(this);
        view.setText(error.messageResId);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setBackgroundColor(0xFFFFFFFF);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override public void onDestroy() {
        imeListeners.clear();
        super.onDestroy();
    }
}
