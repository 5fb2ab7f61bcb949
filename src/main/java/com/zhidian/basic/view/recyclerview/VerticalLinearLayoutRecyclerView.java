/*
 * Installs a vertical LinearLayoutManager in the constructor, so the list works without one set
 * elsewhere; the one-argument constructor passes null attributes for use from code.
 */
package com.zhidian.basic.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView laying its rows out in a vertical list. */
public class VerticalLinearLayoutRecyclerView extends RecyclerView {
    public VerticalLinearLayoutRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalLinearLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
