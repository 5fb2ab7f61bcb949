/*
 * A touch interceptor for a pager's RecyclerView. It records the x position on each down event
 * and, in mode 2, claims a move gesture once it has travelled past the touch slop in the forward
 * direction.
 */
package paging;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/** Blocks forward swipes of the pager while {@code swipeMode} is 2; 1 lets every swipe through. */
public class PageChangeHelper implements RecyclerView.OnItemTouchListener {
    public int swipeMode = 1;
    private float downX;

    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            return false;
        }
        if (swipeMode != 2 || e.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        // Forward is leftward in left-to-right layouts and rightward in RTL; for example, a down
        // at 300 and a move at 250 in LTR gives 50.
        float forward = rv.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? e.getX() - downX : downX - e.getX();
        // Returning true sends the rest of the gesture to the empty onTouchEvent, so the pager
        // never scrolls.
        return forward > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
