/*
 * Tests CodeExampleDetailActivity, which looks up a CodeExample in AppData.INSTANCE.examples by
 * the code_example_id extra. It shows the example's title in the toolbar and its contents as tabs
 * over a ViewPager2: a description tab first, then one tab per language file that exists. An
 * unknown id shows a toast and finishes the activity.
 */
package com.prinovik.vide.framework.code_example;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.prinovik.ccoding.R;
import com.prinovik.vide.code_examples.CodeExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import data.AppData;

@RunWith(RobolectricTestRunner.class)
public class CodeExampleDetailActivityTest {
    private static CodeExampleDetailActivity start(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeExampleDetailActivity.class).putExtra("code_example_id", id);
        return Robolectric.buildActivity(CodeExampleDetailActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test public void descriptionThenExistingLanguageFilesInLanguageOrder() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "example");
        dir.mkdirs();
        Files.writeString(new File(dir, "about.txt").toPath(), "About");
        Files.writeString(new File(dir, "app.js").toPath(), "alert(1);");
        Files.writeString(new File(dir, "look.css").toPath(), "p {}");
        // The example names a description file, an empty entry, CSS and JavaScript files, and a
        // PHP file that is never written. Only the description and the two existing files should
        // become tabs, which makes three.
        AppData.INSTANCE.examples.put(42, new CodeExample("Demo", dir, "about.txt", "", "look.css", "app.js", "missing.php"));

        CodeExampleDetailActivity activity = start(42);
        assertEquals("Demo", activity.getToolbar().getTitle().toString());
        TabLayout tabs = activity.tabLayout;
        assertEquals(3, tabs.getChildCount());
        // Tab labels follow the activity's language order; the empty and missing entries produce
        // no tab.
        assertEquals("描述", tabs.getTabAt(0).getText().toString());
        assertEquals("CSS", tabs.getTabAt(1).getText().toString());
        assertEquals("JavaScript", tabs.getTabAt(2).getText().toString());
        // The first page shows the text of the description file.
        assertTrue(shows(activity.viewPager2, "About"));

        // Selecting the JavaScript tab and idling lets ViewPager2 create and show that page.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(activity.viewPager2, "alert(1);"));
    }

    @Test public void unknownIdToastsAndCloses() {
        CodeExampleDetailActivity activity = start(-1);
        assertTrue(activity.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.code_example_is_invalid_tips), ShadowToast.getTextOfLatestToast());
    }
}
