/*
 * A TextView for compiler output. Its Highlighter colours every line that has "error:" or
 * "warning:" after a word boundary.
 */
package info;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows a compiler message with its error and warning lines coloured. */
public class CompileInfoView extends TextView {
    public final Highlighter highlighter = new Highlighter();

    public CompileInfoView(Context context) {
        super(context);
    }

    public static class Highlighter {
        /**
         * Multiline mode makes ^ and $ match at each line break, so each matching line becomes one
         * span.
         */
        private static final Pattern LINE = Pattern.compile("(?m)^.*\\b(error|warning):.*$");

        public CharSequence highlight(String message) {
            SpannableString text = new SpannableString(message);
            Matcher line = LINE.matcher(message);
            while (line.find()) {
                // The greedy .* makes the group capture the line's last tag, so "warning: x error:
                // y" is red. Warning lines take the other colour.
                int color = line.group(1).equals("error") ? Color.RED : 0xFFFF8F00;
                text.setSpan(new ForegroundColorSpan(color), line.start(), line.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return text;
        }
    }
}
