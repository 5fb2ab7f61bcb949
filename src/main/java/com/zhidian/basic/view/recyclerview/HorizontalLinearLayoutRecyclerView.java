/*
 * A RecyclerView that installs a horizontal, non-reversed LinearLayoutManager at construction, so
 * no layout manager has to be set elsewhere.
 */
package com.zhidian.basic.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal list. */
public class HorizontalLinearLayoutRecyclerView extends RecyclerView {
    public HorizontalLinearLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }
}
