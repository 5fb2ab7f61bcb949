/*
 * Returns the default double-tap result of SimpleOnGestureListener, which is false, so the tap is
 * not consumed. timePickerView is used only in a getClass call, which throws if it is null.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ChipDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final TimePickerView timePickerView;

    public ChipDoubleTapListener(TimePickerView timePickerView) {
        super();
        this.timePickerView = timePickerView;
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
        boolean onDoubleTap = super.onDoubleTap(motionEvent);
        timePickerView.getClass();
        return onDoubleTap;
    }
}
