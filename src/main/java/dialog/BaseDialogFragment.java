/*
 * A DialogFragment whose view is a vertical layout with an 18sp title from getTitle above the
 * subclass's content. It has no system title and uses the theme from getThemeResId.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment with the theme, title and content its subclass gives. */
public abstract class BaseDialogFragment extends DialogFragment {
    public int getThemeResId() {
        return 0;
    }

    public abstract String getTitle();

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, and onCreate comes before that. A theme
        // id of 0 keeps DialogFragment's default theme.
        setStyle(STYLE_NO_TITLE, getThemeResId());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getTitle());
        title.setTextSize(18);
        int padding = core.ScreenMetrics.horizontalMargin;
        // The bottom padding is half the others, so a margin of 16 gives 16, 16, 16 and 8.
        title.setPadding(padding, padding, padding, padding / 2);
        root.addView(title);
        // Full width, wrapped height and weight 1, so the content takes the height left below the
        // title.
        root.addView(createContentView(inflater, root), new LinearLayout.LayoutParams(-1, -2, 1));
        return root;
    }

    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        // Allowing state loss lets the dismissal go through after the host has saved its state,
        // where dismiss would throw.
        if (allowStateLoss) dismissAllowingStateLoss();
        else dismiss();
    }
}
