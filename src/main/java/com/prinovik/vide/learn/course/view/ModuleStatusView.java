/*
 * Draws a module's learning state as a card that holds one centred icon, with the icon and card
 * colour chosen from a LearnStatus. The constructor builds the icon view in code and insets it by
 * the default screen margin on every side. setLearnStatus checks its argument and passes it to
 * setStatusDir, which records the status and swaps both the drawable and the background.
 */
package com.prinovik.vide.learn.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import screen.ScreenMetrics;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicImageView;

import runtime.ParamCheck;

import coursedata.LearnStatus;

import resources.ResourceUtil;

public final class ModuleStatusView extends CardView {

    public final BasicImageView statusIcon;
    public LearnStatus status;

    public ModuleStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The field starts as NOT_START, but no icon or colour is applied until setLearnStatus is
        // called.
        status = LearnStatus.NOT_START;
        ParamCheck.checkNotNullParameter("context", context);
        Context context2 = getContext();
        ParamCheck.checkNotNullExpressionValue("context", context2);
        statusIcon = new BasicImageView(context2);
        setCardElevation(0.0f);
        // The icon fills the card minus the default margin on all four sides, and CENTER_INSIDE
        // keeps the drawable from being scaled up past its own size.
        FrameLayout.LayoutParams marginLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        marginLayoutParams.gravity = Gravity.CENTER;
        marginLayoutParams.setMarginStart(ScreenMetrics.defaultMargin);
        marginLayoutParams.setMarginEnd(ScreenMetrics.defaultMargin);
        marginLayoutParams.bottomMargin = ScreenMetrics.defaultMargin;
        marginLayoutParams.topMargin = ScreenMetrics.defaultMargin;
        statusIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(statusIcon, marginLayoutParams);
    }

    /**
     * Branches on the ordinal: 1 picks the learning icon and colour, 2 picks the finished ones,
     * and any other ordinal, 0 included, picks the not-start icon with the default not-learned
     * background.
     */
    private final void setStatusDir(LearnStatus learnStatus) {
        status = learnStatus;
        int ordinal = learnStatus.ordinal();
        int colorId = R.color.course_not_learn_background_color;
        if (ordinal == 1) {
            statusIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_course_module_learning));
            colorId = R.color.course_learning_color;
        } else if (ordinal != 2) {
            statusIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_course_module_not_start));
        } else {
            statusIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_course_module_finished));
            colorId = R.color.course_learn_finished;
        }
        setCardBackgroundColor(ResourceUtil.getColor(colorId));
    }

    public final LearnStatus getStatus() {
        return status;
    }

    public final void setLearnStatus(LearnStatus learnStatus) {
        ParamCheck.checkNotNullParameter("learnStatus", learnStatus);
        setStatusDir(learnStatus);
    }
}
