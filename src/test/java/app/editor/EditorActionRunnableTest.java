/*
 * Tests a tap on the single entry of a diagnostics list on a CodeEditorPanel that holds the
 * six-character text int x; with the cursor at 1. An offset at the text end must move the cursor
 * there. An offset past the end must leave the cursor where it was and show the invalid-index
 * toast. In both cases the dialog must close.
 */
package app.editor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.prinovik.ccoding.R;
import com.prinovik.vide.view.code_editor.CodeEditorPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorActionRunnableTest {
    private CodeEditorPanel panel;

    private Dialog tapDiagnostic(int offset) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        panel = new CodeEditorPanel(activity, null);
        activity.setContentView(panel);
        panel.inputView.setText("int x;");
        panel.inputView.setSelection(1);
        Dialog dialog = panel.showDiagnostics(new DiagnosticHandler(), new String[] {"x unused"}, new int[] {offset});
        ((ListView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Runs the work posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test public void aDiagnosticAtTheTextEndMovesTheCursorThere() {
        Dialog dialog = tapDiagnostic(6);
        assertEquals(6, panel.inputView.getSelectionStart());
        assertFalse(dialog.isShowing());
    }

    @Test public void anOffsetPastTheTextShowsTheInvalidIndexToast() {
        Dialog dialog = tapDiagnostic(7);
        assertEquals(1, panel.inputView.getSelectionStart());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_code_index), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
