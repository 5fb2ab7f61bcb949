/*
 * Wraps chips into rows. onMeasure measures every child, then runs place without laying out to get
 * the height; onLayout runs place again to position the children, so both passes must produce the
 * same rows. OptionItemView is the chip, which can flash the accent colour for a moment.
 */
package fillproblem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicTextView;

import app.task.TaskRunner;
import dimens.ScreenMetrics;
import res.ResourceUtil;

/** Lays its children out in rows, left to right, starting a new row when one is full. */
public class FillProblemAdapter extends ViewGroup {
    public FillProblemAdapter(Context context) {
        super(context);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width means no limit, so all children fit on one row.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), place(width, false));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    private int place(int width, boolean layout) {
        int gap = ScreenMetrics.paddingSmall, x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A row wraps only when it already holds a child, so a child wider than the row gets a
            // row to itself with no empty row before it. For example, with width 300, gap 8 and
            // three children 100 wide, x runs 0, 108, 216; since 216+100 is more than 300, the
            // third child moves to the next row.
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        // No gap is added after the last row.
        return y + rowHeight;
    }

    /** An option chip; {@code filledAnswer} is set while it sits in a blank, leaving it invisible. */
    public static class OptionItemView extends BasicTextView {
        public String filledAnswer;
        public final int defaultTextColor;
        public boolean isFlashing;

        public OptionItemView(Context context, String option) {
            super(context);
            setText(option);
            int padding = ScreenMetrics.paddingSmall;
            setPadding(padding, padding / 2, padding, padding / 2);
            // Read once at construction, before any recolouring, so the original colour can be
            // restored.
            defaultTextColor = getCurrentTextColor();
            setBackground(ResourceUtil.getDrawable(R.drawable.course_select_fill_problem_item_background));
        }

        public void flash(Runnable resetRunnable) {
            isFlashing = true;
            setBackgroundColor(ResourceUtil.getColor(R.color.colorAccent));
            // The accent background stays for 300 ms; then TaskRunner kind 2 runs with
            // resetRunnable and this chip.
            postDelayed(new TaskRunner(2, resetRunnable, this), 300);
        }
    }
}
