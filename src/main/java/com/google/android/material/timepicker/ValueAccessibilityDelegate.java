/*
 * Gives each clock face value label an accessibility reading order and a place as a column in a
 * one-row collection.
 */
package com.google.android.material.timepicker;

import android.os.Build;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.prinovik.ccoding.R;

public final class ValueAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ClockFaceView clockFaceView;

    public ValueAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // The view must carry an Integer tag under material_value_index, or unboxing fails.
        int index = (Integer) view.getTag(R.id.material_value_index);
        if (index > 0) {
            // setTraversalAfter needs API 22, so earlier versions skip the explicit order; label 0
            // has no predecessor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                info.setTraversalAfter(clockFaceView.textViewPool.get(index - 1));
            }
        }
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, false, view.isSelected()));
    }
}
