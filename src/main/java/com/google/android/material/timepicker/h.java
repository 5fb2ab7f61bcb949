package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class h implements View.OnTouchListener {
    public final GestureDetector d;

    public h(GestureDetector gestureDetector) {
        super();
        this.d = gestureDetector;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (((Checkable) view).isChecked()) {
            return this.d.onTouchEvent(motionEvent);
        }
        return false;
    }
}
