/*
 * Drives SingleCodeEditorActivity in two ways: start opens a temporary project for a language code
 * with run-after-save set, and edit opens the given code. The editor's gutter lists line numbers
 * and marks lines with clangd diagnostics by "!"; tapping the gutter lists the messages. The first
 * menu button saves and the second formats. Tests poll with idleUntil because diagnostics,
 * formatting and runs finish asynchronously.
 */
package com.prinovik.vide.framework;

import static org.junit.Assert.*;
import static com.pelvimex.vide_terminal.java.DexRunServerTest.idleUntil;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prinovik.vide.view.code_editor.SingleTempCodeProjectEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SingleCodeEditorActivityTest {
    /**
     * In the tests below, language 0 yields a runnable C temporary project and language 3 has
     * none.
     */
    private SingleCodeEditorActivity start(int language) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCodeEditorActivity.class)
                .putExtra("temp_code_project_language", language).putExtra("need_run_when_data_save", true);
        return Robolectric.buildActivity(SingleCodeEditorActivity.class, intent).setup().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can destroy it and check that the
     * language server shuts down.
     */
    private static ActivityController<SingleCodeEditorActivity> edit(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCodeEditorActivity.class).putExtra("code_content", code);
        return Robolectric.buildActivity(SingleCodeEditorActivity.class, intent).setup();
    }

    @Test public void clangdMarksTheBrokenLineTheGutterListsItAndATapJumpsThere() throws Exception {
        ActivityController<SingleCodeEditorActivity> activity = edit("int main() {\n  return y;\n}\n");
        SingleTempCodeProjectEditor editor = activity.get().singleCodeEditor;
        idleUntil(() -> editor.gutter.getText().toString().equals("1\n!2\n3\n4"));
        editor.gutter.performClick();
        // The first child of the dialog's content view is the list of diagnostic messages.
        ListView list = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Use of undeclared identifier 'y'", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // Offset 22 is where the y starts: "int main() {\n" is 13 characters and "  return " adds
        // 9.
        assertEquals(22, editor.inputView.getSelectionStart());

        editor.inputView.setText("int z = w;\n");
        editor.menuView.getChildAt(0).performClick();
        idleUntil(() -> editor.gutter.getText().toString().equals("!1\n2"));
        activity.destroy();
        // Destroying the activity must close every opened document and end the server process
        // within 5 s.
        assertTrue(editor.lspManager.openedDocuments.isEmpty());
        assertTrue(editor.lspManager.serverProcess.waitFor(5, TimeUnit.SECONDS));
    }

    @Test public void theFormatButtonFormatsTheCode() throws Exception {
        SingleTempCodeProjectEditor editor = edit("int main(){return 0;}").get().singleCodeEditor;
        editor.menuView.getChildAt(1).performClick();
        idleUntil(() -> editor.inputView.getText().toString().equals("int main() { return 0; }"));
    }

    @Test public void theCTempProjectRunsAfterSave() throws Exception {
        SingleCodeEditorActivity activity = start(0);
        activity.singleCodeEditor.inputView.setText("#include <stdio.h>\nint main() { puts(\"hi\"); return 3; }\n");
        activity.singleCodeEditor.menuView.getChildAt(0).performClick();
        // Waits up to about 10 s for the result dialog, because the C code has to be compiled and
        // run.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the program's stdout, a blank line, then the exit code 3 that main
        // returned.
        assertEquals("hi\n\n[exit 3]", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test public void aLanguageWithoutTempProjectShowsTheDataError() {
        // With no temporary project, the editor stays empty and the content's second child shows
        // the data error tip.
        SingleCodeEditorActivity activity = start(3);
        assertTrue(activity.singleCodeEditor.inputView.getText().toString().isEmpty());
        assertEquals(activity.getString(com.prinovik.ccoding.R.string.data_error_tip),
                ((TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)).getText().toString());
    }
}
