/*
 * Highlights C source in a Spannable. highlight snapshots the text and queues a HighlightTask on
 * one worker thread; the task matches tokens and posts the resulting SpanInfo list to the main
 * looper. Spans are set through applyHighlightSpans and remembered there, so clearHighlightSpans
 * removes exactly those and leaves other spans alone.
 */
package highlight;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.prinovik.ccoding.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.task.TaskRunner;
import res.ResourceUtil;
import span.SpanInfo;

/** Colours comments, strings, preprocessor words, keywords and numbers; passes run off the main thread and TaskRunner kind 6 applies the newest. */
public class CodeHighlighter {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    /**
     * Comments and strings come first in the alternation, so they win where they start and swallow
     * any keywords inside them. The five groups map to COLORS in order. For example, in "x1 = 10;
     * // int" only 10 and the comment match, because there is no word boundary between x and 1.
     */
    private static final Pattern TOKENS = Pattern.compile("(//[^\\n]*|/\\*[\\s\\S]*?\\*/)|(\"(?:\\\\.|[^\"\\\\\\n])*\")|(#\\w+)"
            + "|\\b(auto|break|case|char|const|continue|default|do|double|else|enum|extern|float|for|goto|if|int|long|return"
            + "|short|signed|sizeof|static|struct|switch|typedef|union|unsigned|void|while)\\b|\\b(\\d+)\\b");
    private static final int[] COLORS = {R.color.code_comment, R.color.code_string, R.color.code_preprocessor, R.color.code_keyword, R.color.code_number};
    /**
     * Each highlight call raises this and its task carries the new value, so a finished pass can
     * be matched against the newest request.
     */
    public volatile int latestRequestId;
    public OnHighlightFinishListener highlightFinishListener;
    private final List<Object> appliedSpans = new ArrayList<>();

    public void highlight(Spannable text) {
        // The single worker runs passes one at a time, in the order they were queued.
        WORKER.execute(new HighlightTask(++latestRequestId, this, text));
    }

    public void clearHighlightSpans(Spannable text) {
        for (Object span : appliedSpans) text.removeSpan(span);
        appliedSpans.clear();
    }

    public void applyHighlightSpans(Spannable text, List<SpanInfo> spans) {
        for (SpanInfo info : spans) {
            text.setSpan(info.span, info.start, info.end, info.flags);
            appliedSpans.add(info.span);
        }
    }

    public static final class HighlightTask implements Runnable {
        public final int requestId;
        public final CodeHighlighter highlighter;
        public final Spannable text;
        private final String source;

        public HighlightTask(int requestId, CodeHighlighter highlighter, Spannable text) {
            this.requestId = requestId;
            this.highlighter = highlighter;
            this.text = text;
            // Copied on the calling thread, so the worker matches a fixed string even if the
            // editor changes in the meantime.
            this.source = text.toString();
        }

        @Override public void run() {
            List<SpanInfo> spans = new ArrayList<>();
            Matcher matcher = TOKENS.matcher(source);
            while (matcher.find()) {
                // Only one group is non-null in each match, and its index picks the colour.
                for (int group = 1; group <= COLORS.length; group++) {
                    if (matcher.group(group) == null) continue;
                    spans.add(new SpanInfo(new ForegroundColorSpan(ResourceUtil.getColor(COLORS[group - 1])),
                            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                }
            }
            new Handler(Looper.getMainLooper()).post(new TaskRunner(6, this, spans));
        }
    }
}
