package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class g_2 extends GestureDetector.SimpleOnGestureListener {
    public final TimePickerView a;

    public g_2(TimePickerView timePickerView) {
        super();
        this.a = timePickerView;
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
        boolean onDoubleTap = super.onDoubleTap(motionEvent);
        int i = TimePickerView.u;
        this.a.getClass();
        return onDoubleTap;
    }
}
