/*
 * A SwipeRefreshLayout subclass; LoadingFragment and RefreshListFragment create it with a null
 * attribute set.
 */
package refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh layout of loading screens. */
public class RefreshLayout extends SwipeRefreshLayout {
    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
