/*
 * Editor text field that exposes its text and length to callers, moves the selection on request,
 * and reports each selection change to the listeners in cursorEvents.
 */
package codeinput;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;

import com.prinovik.vide.view.code_editor.EditorCursorListener;

import selection.RangeSelector;
import util.ObserverList;

/** The editor's text input: monospace, top-aligned; tells cursorEvents of each selection change. */
public class CodeInputView extends EditText implements RangeSelector {
    /**
     * May stay null, and selection changes are then not reported.
     */
    public ObserverList<EditorCursorListener> cursorEvents;

    public CodeInputView(Context context) {
        super(context);
        setTypeface(Typeface.MONOSPACE);
        setGravity(Gravity.TOP | Gravity.START);
        setHorizontallyScrolling(true);
    }

    public Editable getEditable() {
        return getText();
    }

    public int getTextLength() {
        return length();
    }

    /**
     * Unlike select, this also scrolls so the selection end is visible.
     */
    public void refreshSelection(int start, int end) {
        setSelection(start, end);
        bringPointIntoView(end);
    }

    @Override public void select(int start, int end) {
        setSelection(start, end);
    }

    @Override protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The selection is read before the superclass handles focus and put back afterwards, so
        // gaining focus keeps the earlier cursor position; a negative start means there was no
        // selection to keep.
        int start = getSelectionStart(), end = getSelectionEnd();
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && start >= 0) setSelection(start, end);
    }

    @Override protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (cursorEvents == null) return;
        for (EditorCursorListener listener : cursorEvents) listener.onCursorChanged(selStart, selEnd);
    }
}
