/*
 * A bold 20sp text view with tips padding on every side that starts gone; setTitle changes only
 * the text, so show must be called to make it visible.
 */
package base;

import android.content.Context;
import android.graphics.Typeface;

import com.zhidian.basic.view.BasicTextView;

import core.ScreenMetrics;

/** A fragment's title bar, hidden until show. */
public class TitleBar extends BasicTextView {
    public TitleBar(Context context) {
        super(context);
        setTextSize(20);
        setTypeface(Typeface.DEFAULT_BOLD);
        setPadding(ScreenMetrics.tipsPadding, ScreenMetrics.tipsPadding, ScreenMetrics.tipsPadding, ScreenMetrics.tipsPadding);
        setVisibility(GONE);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
