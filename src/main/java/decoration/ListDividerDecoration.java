package decoration;

import android.content.Context;

import com.prinovik.ccoding.R;

/** The list divider: a DividerItemDecoration whose color 0 means the list divider color. */
public class ListDividerDecoration extends DividerItemDecoration {
    public ListDividerDecoration(Context context, int orientation, int size, int color) {
        super(context, orientation, size, color != 0 ? color : context.getColor(R.color.list_divider_color));
    }
}
