/*
 * Hosts a course screen made of a progress header and a vertical list of modules. It inflates the
 * layout, keeps the progress view for callers, and attaches a shared ModuleAdapter to the list
 * with a scroll listener that is given this view. The adapter builds one ModuleItemView per item.
 */
package com.prinovik.vide.learn.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.ModuleInfo;
import com.zhidian.basic.view.VerticalLinearLayout;
import com.zhidian.basic.view.recyclerview.VerticalLinearLayoutRecyclerView;

import runtime.ParamCheck;

import recycler.BaseListAdapter;
import recycler.ItemView;

import moduleview.CourseListListener;
import moduleview.ModuleItemView;

public final class CourseView extends VerticalLinearLayout {

    public final ModuleAdapter moduleAdapter;
    public final CourseProgressView progressView;

    public CourseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The adapter is created before inflation because the constructor attaches it to the list
        // a few steps later.
        moduleAdapter = new ModuleAdapter();
        ParamCheck.checkNotNullParameter("context", context);
        inflate(getContext(), R.layout.view_course, this);
        View findViewById = findViewById(R.id.course_progress_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.course_progress_view)", findViewById);
        progressView = (CourseProgressView) findViewById;
        View findViewById2 = findViewById(R.id.course_module_list_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.course_module_list_view)", findViewById2);
        VerticalLinearLayoutRecyclerView verticalLinearLayoutRecyclerView = (VerticalLinearLayoutRecyclerView) findViewById2;
        verticalLinearLayoutRecyclerView.setAdapter(moduleAdapter);
        // With clipping off, items can draw into the list's padding while it scrolls.
        verticalLinearLayoutRecyclerView.setClipToPadding(false);
        // Mode 2 is View.OVER_SCROLL_NEVER, so no edge glow shows at either end.
        verticalLinearLayoutRecyclerView.setOverScrollMode(2);
        verticalLinearLayoutRecyclerView.addOnScrollListener(new CourseListListener(this));
    }

    /**
     * Creates a new ModuleItemView for each position, with no per-position difference; binding the
     * ModuleInfo data is left to BaseListAdapter.
     */
    public static final class ModuleAdapter extends BaseListAdapter<ModuleInfo> {
        @Override
        public final ItemView createItemView(int position, RecyclerView parent) {
            ParamCheck.checkNotNullParameter("parent", parent);
            Context context = parent.getContext();
            ParamCheck.checkNotNullExpressionValue("parent.context", context);
            ModuleItemView itemView = new ModuleItemView(context);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row fills the
            // list's width.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            return itemView;
        }
    }
}
