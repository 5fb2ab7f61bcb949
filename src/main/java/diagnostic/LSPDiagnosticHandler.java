/*
 * Marks diagnostic ranges in the editor with a background colour and removes them all in one step.
 * addDiagnostic sets the span on the editor's Editable, records it in diagnosticSpans, then asks
 * the decorator to redraw. clear removes exactly the recorded spans and empties both lists.
 */
package diagnostic;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import com.prinovik.ccoding.R;
import com.prinovik.vide.view.code_editor.CodesEditor;

import java.util.ArrayList;
import java.util.List;

import res.ResourceUtil;
import span.SpanInfo;

/** The editor's diagnostic marks, kept with their ranges and messages; they go when the text changes. */
public final class LSPDiagnosticHandler {
    public final CodesEditor codesEditor;
    public final List<SpanInfo> diagnosticSpans = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();

    public LSPDiagnosticHandler(CodesEditor codesEditor) {
        this.codesEditor = codesEditor;
    }

    /**
     * The span is exclusive at both ends, so text typed at either edge of the range is not
     * coloured.
     */
    public void addDiagnostic(int start, int end) {
        SpanInfo info = new SpanInfo(new BackgroundColorSpan(ResourceUtil.getColor(R.color.code_diagnostic)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        codesEditor.getRealCodeEditorView().getEditable().setSpan(info.span, start, end, info.flags);
        diagnosticSpans.add(info);
        codesEditor.decorator.update();
    }

    public void clear() {
        Editable text = codesEditor.getRealCodeEditorView().getEditable();
        for (SpanInfo info : diagnosticSpans) text.removeSpan(info.span);
        diagnosticSpans.clear();
        messages.clear();
    }
}
