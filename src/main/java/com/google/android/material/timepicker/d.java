package com.google.android.material.timepicker;

import android.os.Build;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.prinovik.ccoding.R;

public final class d extends AccessibilityDelegateCompat {
    public final ClockFaceView d_3;

    public d(ClockFaceView clockFaceView) {
        super();
        d_3 = clockFaceView;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        int index = (Integer) view.getTag(R.id.material_value_index);
        if (index > 0) {
            View previous = (View) d_3.textViewPool.get(index - 1);
            if (Build.VERSION.SDK_INT >= 22) {
                info.setTraversalAfter(previous);
            }
        }
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, false, view.isSelected()));
    }
}
