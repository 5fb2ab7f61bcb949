/*
 * Installs a vertical LinearLayoutManager whose default item params are full width and
 * wrap-content height.
 */
package com.zhidian.basic.view.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list whose rows take its full width. */
public class VerticalLinearLayoutWidthMatchParentRV extends RecyclerView {
    public VerticalLinearLayoutWidthMatchParentRV(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context) {
            // Rows added without their own layout params get these, so they fill the width instead
            // of the manager's default wrap-content width.
            @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }
}
