/*
 * Once the clock face is shown, fixes its radius before a draw and passes any change on to the
 * clock hand.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class ClockFaceRadiusListener implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView clockFaceView;

    public ClockFaceRadiusListener(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    public final boolean onPreDraw() {
        if (!clockFaceView.isShown()) {
            return true;
        }
        // Unregisters itself, so the radius is computed once per registration; while the face is
        // not shown, it stays registered and lets drawing go ahead.
        clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Height 200, selector radius 20 and padding 10 give 100 - 20 - 10 = 70.
        int radius = clockFaceView.getHeight() / 2;
        radius -= clockFaceView.clockHandView.selectorRadius;
        radius -= clockFaceView.clockHandPadding;
        if (radius != clockFaceView.radius) {
            clockFaceView.radius = radius;
            clockFaceView.updateLayoutParams();
            ClockHandView clockHandView = clockFaceView.clockHandView;
            clockHandView.circleRadius = clockFaceView.radius;
            clockHandView.invalidate();
        }
        return true;
    }
}
