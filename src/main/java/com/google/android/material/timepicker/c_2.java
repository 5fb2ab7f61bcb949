package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class c_2 implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView d;

    public c_2(ClockFaceView clockFaceView) {
        super();
        d = clockFaceView;
    }

    public final boolean onPreDraw() {
        if (!this.d.isShown()) {
            return true;
        }
        this.d.getViewTreeObserver().removeOnPreDrawListener(this);
        int radius = this.d.getHeight() / 2;
        ClockFaceView clockFaceView = this.d;
        radius -= clockFaceView.clockHandView.selectorRadius;
        int offset = clockFaceView.clockHandPadding;
        radius -= offset;
        if (radius != clockFaceView.u) {
            clockFaceView.u = radius;
            clockFaceView.i();
            ClockHandView clockHandView = this.d.clockHandView;
            clockHandView.circleRadius = clockFaceView.u;
            clockHandView.invalidate();
        }
        return true;
    }
}
