// Stand-in for Material's ClockFaceView: Material is replaced, and the app's RadialViewGroup and clock-face helpers are its parts.
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.prinovik.ccoding.R;

/** A clock face: its numbers on a circle around the centre, and the hand. */
public class ClockFaceView extends RadialViewGroup {
    public final ClockHandView clockHandView;
    public final int clockHandPadding;
    public final SparseArray<TextView> textViewPool = new SparseArray<>();
    private final ValueAccessibilityDelegate delegate = new ValueAccessibilityDelegate(this);

    public ClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        clockHandPadding = (int) (8 * density);
        clockHandView = new ClockHandView(context, (int) (12 * density), radius);
        clockHandView.setTag("skip");
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.topToTop = params.bottomToBottom = params.startToStart = params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(clockHandView, params);
        getViewTreeObserver().addOnPreDrawListener(new ClockFaceRadiusListener(this));
    }

    /**
     * Material's setValues also takes a content-description resource id, and it reuses the views
     * already in the pool; here each call adds a new TextView for every value.
     */
    public void setValues(String[] values) {
        for (int i = 0; i < values.length; i++) {
            TextView number = new TextView(getContext());
            number.setText(values[i]);
            number.setGravity(Gravity.CENTER);
            number.setTag(R.id.material_value_index, i);
            ViewCompat.setAccessibilityDelegate(number, delegate);
            textViewPool.put(i, number);
            addView(number);
        }
    }
}
