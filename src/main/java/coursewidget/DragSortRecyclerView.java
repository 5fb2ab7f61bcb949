/*
 * Claims every touch that starts on a row and remembers that row's adapter position. As the finger
 * moves, it reports swaps to the listener one step at a time until the dragged position reaches
 * the row under the finger. The listener has to move the item in the adapter; this view only
 * tracks the position. Touches that start outside any row go to the normal list handling.
 */
package coursewidget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.zhidian.basic.view.recyclerview.VerticalLinearLayoutWidthMatchParentRV;

import callback.OnItemPositionChangedListener;

/** A vertical list whose rows the user drags into a new order, one neighbour at a time. */
public class DragSortRecyclerView extends VerticalLinearLayoutWidthMatchParentRV {
    private OnItemPositionChangedListener itemPositionChangedCallback;
    private int dragged = NO_POSITION;

    public DragSortRecyclerView(Context context) {
        super(context);
        // With no item animator, swapped rows are not still animating when the next move looks up
        // the row under the finger.
        setItemAnimator(null);
    }

    public void setItemPositionChangedCallback(OnItemPositionChangedListener callback) {
        itemPositionChangedCallback = callback;
    }

    private int positionUnder(MotionEvent e) {
        View row = findChildViewUnder(e.getX(), e.getY());
        return row == null ? NO_POSITION : getChildAdapterPosition(row);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = positionUnder(e);
            if (dragged != NO_POSITION) {
                // Keeps a scrolling parent from taking the gesture. Returning true sends the rest
                // of the gesture to onTouchEvent.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        if (dragged == NO_POSITION) {
            return super.onTouchEvent(e);
        }
        // Moves are ignored while the adapter has pending updates, because child positions may not
        // yet match the adapter.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !hasPendingAdapterUpdates()) {
            int target = positionUnder(e);
            // Steps one neighbour at a time. Dragged 1 with target 4 gives the calls (1,2), (2,3)
            // and (3,4). Without a listener nothing moves and dragged stays where it is.
            while (target != NO_POSITION && dragged != target && itemPositionChangedCallback != null) {
                int next = dragged + (target > dragged ? 1 : -1);
                itemPositionChangedCallback.onItemPositionChanged(dragged, next);
                dragged = next;
            }
        } else if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dragged = NO_POSITION;
        }
        // Consumes every event of a drag, including moves over no row.
        return true;
    }
}
