/*
 * Adds no behaviour to SwipeRefreshLayout; it only supplies the constructor used when inflating
 * from a layout.
 */
package com.prinovik.vide.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The app's pull-to-refresh layout. */
public class CommonSwipeRefreshLayout extends SwipeRefreshLayout {
    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
