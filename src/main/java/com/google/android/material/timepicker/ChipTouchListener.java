/*
 * Lets a chip's gesture detector see touches only while the chip is checked; otherwise onTouch
 * returns false, so the view handles the touch itself. The touched view must implement Checkable,
 * or the cast fails.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class ChipTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public ChipTouchListener(GestureDetector gestureDetector) {
        super();
        this.gestureDetector = gestureDetector;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (((Checkable) view).isChecked()) {
            return gestureDetector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
