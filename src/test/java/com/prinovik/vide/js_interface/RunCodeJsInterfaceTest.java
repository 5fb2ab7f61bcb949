/*
 * Tests RunCodeJsInterface.runCode, which takes text made of an index line followed by code. A
 * well-formed text starts SingleCodeEditorActivity with FLAG_ACTIVITY_NEW_TASK set; the test
 * builds that activity from the captured intent and checks the editor's state. A text that starts
 * with a newline instead shows a data-error toast and starts no activity.
 */
package com.prinovik.vide.js_interface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.prinovik.ccoding.R;
import com.prinovik.vide.framework.SingleCodeEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RunCodeJsInterfaceTest {
    @Test public void anIndexedCodeOpensTheEditorShowingIt() {
        RunCodeJsInterface.INSTANCE.runCode("0\nint main() {}");
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Masking keeps only the new-task bit, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        SingleCodeEditorActivity activity = Robolectric.buildActivity(SingleCodeEditorActivity.class, intent).setup().get();
        assertEquals("int main() {}", activity.singleCodeEditor.inputView.getText().toString());
        assertEquals(0, activity.singleCodeEditor.inputView.getSelectionStart());
        assertEquals("file1.c", activity.singleCodeEditor.file.getName());
        assertEquals(View.GONE, activity.singleCodeEditor.symbolBoard.getVisibility());
    }

    @Test public void aTextStartingWithTheNewlineShowsTheDataError() {
        RunCodeJsInterface.INSTANCE.runCode("\n0\nint main() {}");
        // Idles the main looper so any toast posted by runCode is shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.data_error_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
