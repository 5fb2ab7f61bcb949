/*
 * Adds a gap after each row except the last and, unless the colour is 0, paints it. getItemOffsets
 * reserves the space below or to the right of a row depending on orientation. onDraw fills a
 * rectangle of that size beside each visible child.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of {@code size} px after every row but the last (orientation 1: below, else: right), filled with color unless 0. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last row, and rows with no adapter position, get no gap. With 5 items, positions 0
        // to 3 get one.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        if (orientation == 1) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Colour 0 is fully transparent, so drawing is skipped and only the spacing remains.
        if (paint.getColor() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each rectangle starts at the child's layout edge, the same edge where getItemOffsets
            // reserved the gap.
            if (orientation == 1) canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            else canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
