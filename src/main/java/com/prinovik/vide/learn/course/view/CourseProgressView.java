/*
 * Shows a course's learning progress as a "current of total sections" text, a bar scaled to 100, a
 * title that switches between a keep-going and a finished string, and a course icon loaded through
 * Glide. Child views are looked up once from the inflated layout and kept in final fields. The two
 * int fields hold the progress state, and each setter writes one of them and then calls
 * updateProgress, which rebuilds the text, bar and title from both values.
 */
package com.prinovik.vide.learn.course.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicImageView;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.HorizontalLinearLayout;
import com.zhidian.basic.view.animation.ViewAnimationWrapper;

import runtime.ParamCheck;


import imaging.ImageRequestOptions;

import course.CourseRepository;

import resources.ResourceUtil;

public final class CourseProgressView extends HorizontalLinearLayout {

    public final BasicImageView courseIconView;
    public final BasicTextView keepGoingTitleView;
    public final BasicTextView learnProgressTextView;
    public final ProgressBar learnProgressBar;
    public final ViewAnimationWrapper courseIconAnimation;
    public final ViewAnimationWrapper keepGoingAnimation;
    /**
     * Both counters start at 0 and nothing is drawn from them until one of the setters runs.
     */
    public int totalSectionCounts;
    public int currentSectionIndex;

    public CourseProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColor(ResourceUtil.getColor(R.color.white));
        inflate(getContext(), R.layout.view_course_progress, this);
        View findViewById = findViewById(R.id.course_icon_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.course_icon_view)", findViewById);
        courseIconView = (BasicImageView) findViewById;
        View findViewById2 = findViewById(R.id.course_keep_going_title_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.course_keep_going_title_view)", findViewById2);
        keepGoingTitleView = (BasicTextView) findViewById2;
        View findViewById3 = findViewById(R.id.course_learn_progress_text_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.course_learn_progress_text_view)", findViewById3);
        learnProgressTextView = (BasicTextView) findViewById3;
        View findViewById4 = findViewById(R.id.course_learn_progress_bar);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.course_learn_progress_bar)", findViewById4);
        ProgressBar progressBar = (ProgressBar) findViewById4;
        learnProgressBar = progressBar;
        // Fixing the max at 100 makes the bar a percentage, and updateProgress scales to getMax()
        // rather than to a literal.
        progressBar.setMax(100);
        courseIconAnimation = new ViewAnimationWrapper(courseIconView, true);
        keepGoingAnimation = new ViewAnimationWrapper(keepGoingTitleView, true);
    }

    public final void updateProgress() {
        TextView textView = learnProgressTextView;
        // The format is given the current index and then the total, so the shared format string
        // must take two integers in that order.
        String format = String.format(CourseRepository.sectionProgressFormat, currentSectionIndex, totalSectionCounts);
        ParamCheck.checkNotNullExpressionValue("java.lang.String.format(this, *args)", format);
        textView.setText(format);
        ProgressBar progressBar = learnProgressBar;
        int progress = 0;
        // The positive-total guard avoids dividing by zero, so a total of 0 or less leaves the bar
        // at 0.
        if (totalSectionCounts > 0) {
            // Clamping the index to the total keeps the bar at or below max; for example, index 3
            // of 8 gives 3 / 8 * 100 = 37.5, which rounds to 38.
            float value = (float) Math.min(currentSectionIndex, totalSectionCounts) / totalSectionCounts * learnProgressBar.getMax();
            if (Float.isNaN(value)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            progress = Math.round(value);
        }
        progressBar.setProgress(progress);
        // The finished title needs exact equality of the raw values, so 0 of 0 counts as finished.
        if (currentSectionIndex == totalSectionCounts) {
            keepGoingTitleView.setText(ResourceUtil.getString(R.string.course_leaned_finish_title));
        } else {
            keepGoingTitleView.setText(ResourceUtil.getString(R.string.course_keep_going_title));
        }
    }

    /**
     * Each setter refreshes at once, so setting both fields redraws twice, the first time with the
     * other value still old.
     */
    public final void setCurrentSectionIndex(int i) {
        currentSectionIndex = i;
        updateProgress();
    }

    public final void setTotalSectionCounts(int i) {
        totalSectionCounts = i;
        updateProgress();
    }

    public final void setCourseIconUrl(String imageUrl) {
        ParamCheck.checkNotNullParameter("imageUrl", imageUrl);
        // An empty URL returns before any request, so the icon keeps whatever it showed before.
        if (imageUrl.length() == 0) {
            return;
        }
        Context context = getContext();
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Drawable> builder = requestManager.load(imageUrl);
        builder.apply(new ImageRequestOptions()).into(courseIconView);
    }
}
