/*
 * Tests MainActivity's three-tab home screen. Tabs, not swipes, switch the pager, and the chosen
 * page must be restored by a new instance. Back from another page returns to Home with an exit
 * hint. The tab bar must hide while the soft keyboard is shown.
 */
package com.prinovik.vide.framework.home;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.google.android.material.tabs.TabLayout;
import com.prinovik.ccoding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test public void tabsSwitchPagesAndTheLastPageIsRestored() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TabLayout tabs = activity.tabLayout;
        assertEquals(3, tabs.getChildCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Coding", tabs.getTabAt(1).getText().toString());
        assertEquals("Me", tabs.getTabAt(2).getText().toString());
        // Swiping is disabled, so only tab clicks change pages.
        assertFalse(activity.viewPager.isUserInputEnabled());

        tabs.getChildAt(2).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        // The activity is run through pause, stop and destroy before a fresh one is built, which
        // must reopen page 2 with its tab selected.
        controller.pause().stop().destroy();

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, next.viewPager.getCurrentItem());
        assertTrue(next.tabLayout.getChildAt(2).isSelected());
    }

    @Test public void backGoesHomeThenASecondBackWithinTwoSecondsFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(1).select();

        // The first back from a non-home page returns to page 0 and shows the press-again toast
        // without finishing.
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.press_more_time_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Backdating the last press by 2.5 s puts it outside the 2 s window, so this press only
        // counts as a new first press; the next press right after falls inside the window and
        // finishes.
        activity.lastBackPressTime = System.currentTimeMillis() - 2500;
        activity.onBackPressed();
        assertFalse("presses 2.5 s apart don't exit", activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test public void bottomBarHidesWhileTheKeyboardShows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Dispatching insets with the IME visible to the content root imitates the keyboard
        // opening; idling 1 s lets posted changes run.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder().setVisible(WindowInsets.Type.ime(), true).build());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.tabLayout.getVisibility());

        root.dispatchApplyWindowInsets(new WindowInsets.Builder().setVisible(WindowInsets.Type.ime(), false).build());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        // When the keyboard hides, the bar must come back with its stored height, so hiding must
        // not lose that height.
        assertEquals(activity.bottomBarHeight, activity.tabLayout.getLayoutParams().height);
    }
}
