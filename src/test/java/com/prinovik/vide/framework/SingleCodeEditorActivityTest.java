package com.prinovik.vide.framework;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SingleCodeEditorActivityTest {
    private SingleCodeEditorActivity start(int language) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCodeEditorActivity.class)
                .putExtra("temp_code_project_language", language).putExtra("need_run_when_data_save", true);
        return Robolectric.buildActivity(SingleCodeEditorActivity.class, intent).setup().get();
    }

    @Test public void theCTempProjectRunsAfterSave() throws Exception {
        SingleCodeEditorActivity activity = start(0);
        activity.singleCodeEditor.inputView.setText("#include <stdio.h>\nint main() { puts(\"hi\"); return 3; }\n");
        activity.singleCodeEditor.menuView.getChildAt(0).performClick();
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("hi\n\n[exit 3]", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test public void aLanguageWithoutTempProjectShowsTheDataError() {
        SingleCodeEditorActivity activity = start(3);
        assertTrue(activity.singleCodeEditor.inputView.getText().toString().isEmpty());
        assertEquals(activity.getString(com.prinovik.ccoding.R.string.data_error_tip),
                ((TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)).getText().toString());
    }
}
