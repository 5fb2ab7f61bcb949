/*
 * Keeps the last title so refresh can apply it again. Each update also asks the title's parent to
 * lay out again, so the title view must already sit in a parent View.
 */
package base;

import android.view.View;
import android.widget.TextView;

/** A content activity's title bar: the title and the divider below it. */
public class TitleHolder {
    public final TextView titleView;
    public final View titleDivideView;
    private CharSequence title;

    public TitleHolder(TextView titleView, View titleDivideView) {
        this.titleView = titleView;
        this.titleDivideView = titleDivideView;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        refresh();
    }

    public void refresh() {
        titleView.setText(title);
        ((View) titleView.getParent()).requestLayout();
    }
}
