/*
 * Lays out a ClockFaceView with twelve labels in a 200×200 frame and checks its geometry. The
 * label radius must equal half the size minus the hand's selector radius and padding, the hand
 * circle must use the same radius, and labels must run clockwise from the top. It also checks the
 * accessibility collection column index of one label.
 */
package com.google.android.material.timepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClockFaceViewTest {
    @Test public void numbersSitOnTheRadiusClockwiseFromTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClockFaceView face = new ClockFaceView(activity, null);
        face.setValues(new String[]{"12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"});
        FrameLayout root = new FrameLayout(activity);
        root.addView(face, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        // The centre is (100,100) for a 200 px square, so the radius here is 100 minus the
        // selector radius minus the padding.
        assertEquals(100 - face.clockHandView.selectorRadius - face.clockHandPadding, face.radius);
        assertEquals(face.radius, face.clockHandView.circleRadius);
        // Index 0 ("12") sits straight up, index 3 to the right and index 6 straight down, which
        // gives the clockwise order from the top.
        assertCentre(face.textViewPool.get(0), 100, 100 - face.radius);
        assertCentre(face.textViewPool.get(3), 100 + face.radius, 100);
        assertCentre(face.textViewPool.get(6), 100, 100 + face.radius);

        AccessibilityNodeInfo info = face.textViewPool.get(3).createAccessibilityNodeInfo();
        assertEquals(3, info.getCollectionItemInfo().getColumnIndex());
    }

    /**
     * Centres are compared with a 1 px tolerance because integer halving of left+right can round
     * down.
     */
    private static void assertCentre(View view, int x, int y) {
        assertEquals(x, (view.getLeft() + view.getRight()) / 2, 1);
        assertEquals(y, (view.getTop() + view.getBottom()) / 2, 1);
    }
}
