/*
 * Shows a CourseLockedDialog under Robolectric, finds its one Got it view, and expects a click
 * there to close the dialog.
 */
package app.course;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CourseLockedDialogTest {
    @Test public void confirmButtonClosesTheDialog() {
        CourseLockedDialog dialog = new CourseLockedDialog(Robolectric.setupActivity(Activity.class));
        dialog.show();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText ignores case and matches substrings, so a count of one means no other
        // label holds the phrase.
        dialog.getWindow().getDecorView().findViewsWithText(found, "Got it", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(dialog.isShowing());
        found.get(0).performClick();
        assertFalse(dialog.isShowing());
    }
}
