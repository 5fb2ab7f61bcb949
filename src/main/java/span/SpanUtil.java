package span;

import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;

/** Spans on text. */
public class SpanUtil {
    /** Makes [start, start + length) call the listener when tapped; a start of -1 (not found) sets nothing. */
    public static void setClickSpan(Spannable text, int start, int length, View.OnClickListener listener) {
        if (start < 0) return;
        text.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
