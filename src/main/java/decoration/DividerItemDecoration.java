package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of {@code size} px after every row but the last (orientation 1: below, else: right). */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        if (orientation == 1) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }
}
