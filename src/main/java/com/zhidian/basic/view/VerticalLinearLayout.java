/*
 * Sets vertical orientation after the parent constructor, so it overrides any android:orientation
 * from the layout.
 */
package com.zhidian.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout in a column. */
public class VerticalLinearLayout extends LinearLayout {
    public VerticalLinearLayout(Context context) {
        this(context, null);
    }

    public VerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
