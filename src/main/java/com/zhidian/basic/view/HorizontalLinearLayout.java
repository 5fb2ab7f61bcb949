/*
 * A LinearLayout set to a horizontal row after the parent constructor, so any orientation in the
 * layout is overridden.
 */
package com.zhidian.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HorizontalLinearLayout extends LinearLayout {
    public HorizontalLinearLayout(Context context) {
        this(context, null);
    }

    public HorizontalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
