package com.google.android.material.timepicker;

import android.os.Build;
import android.view.View;

import com.prinovik.ccoding.R;

public final class d extends j0.a_2 {
    public final ClockFaceView d_3;

    public d(ClockFaceView clockFaceView) {
        super();
        d_3 = clockFaceView;
    }

    public final void d(View view, k0.d info) {
        a.onInitializeAccessibilityNodeInfo(view, info.a);
        int index = (Integer) view.getTag(R.id.material_value_index);
        if (index > 0) {
            View previous = (View) d_3.z.get(index - 1);
            if (Build.VERSION.SDK_INT >= 22) {
                k0.b_2.a(previous, info.a);
            }
        }
        info.h(k0.d.c_2.a(0, 1, index, 1, view.isSelected()));
    }
}
