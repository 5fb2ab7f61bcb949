/*
 * Checks that PageChangeHelper, used as a RecyclerView touch interceptor, lets drags through by
 * default. In swipeMode 2 it intercepts only forward drags.
 */
package paging;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageChangeHelperTest {
    @Test public void blocksOnlyForwardDragsInMode2() {
        RecyclerView pager = new RecyclerView(RuntimeEnvironment.getApplication());
        PageChangeHelper helper = new PageChangeHelper();
        // A move from x 500 to x 300 is a leftward drag, which is intercepted in mode 2. A move
        // from 500 to 700 goes the other way and is not intercepted.
        MotionEvent forward = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 100, 0);
        helper.onInterceptTouchEvent(pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 100, 0));
        assertEquals(false, helper.onInterceptTouchEvent(pager, forward));
        helper.swipeMode = 2;
        assertEquals(true, helper.onInterceptTouchEvent(pager, forward));
        assertEquals(false, helper.onInterceptTouchEvent(pager, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 700, 100, 0)));
    }
}
