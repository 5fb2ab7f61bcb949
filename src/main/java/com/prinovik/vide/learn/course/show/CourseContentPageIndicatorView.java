/*
 * Draws pageCount pill-shaped bars across the view's width, separated by 4 dp gaps, and redraws
 * whenever the count or the current page is set.
 */
package com.prinovik.vide.learn.course.show;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prinovik.ccoding.R;

import core.ScreenMetrics;

/** One bar per page of the section, filled up to the current page. */
public class CourseContentPageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;

    public CourseContentPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        // Example: width 300 px, 5 pages and an 8 px gap give bars (300 - 32) / 5 = 53.6 px wide;
        // Math.max avoids dividing by zero when there are no pages.
        float gap = ScreenMetrics.dp(4), width = (getWidth() - gap * (pageCount - 1)) / Math.max(1, pageCount);
        for (int i = 0; i < pageCount; i++) {
            // Bars at and before the zero-based current page get the done colour.
            paint.setColor(getContext().getColor(i <= currentPage ? R.color.course_page_indicator_done_color : R.color.course_page_indicator_color));
            float left = i * (width + gap);
            // A corner radius of half the height rounds both ends fully.
            canvas.drawRoundRect(left, 0, left + width, getHeight(), getHeight() / 2f, getHeight() / 2f, paint);
        }
    }
}
