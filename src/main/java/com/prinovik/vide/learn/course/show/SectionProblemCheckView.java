/*
 * Builds in code the answer-check bar shown under a course problem. A padded vertical board first
 * holds a centered tip bar with an icon and enlarged bold red-tip text, and then a rounded card
 * with the bold confirm button below it. The tip bar is wrapped in a ViewAnimationWrapper, and an
 * AnimationRunnable posted at the end of construction receives this view. The view keeps a
 * ProblemCheckClickListener with three callbacks that callers set and read through the accessors.
 */
package com.prinovik.vide.learn.course.show;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ui.ScreenMetrics;

import runnables.AnimationRunnable;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicImageView;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.VerticalLinearLayout;
import com.zhidian.basic.view.animation.ViewAnimationWrapper;

import widget.RoundCardView;

import res.ResourceUtil;

/** 课程问题检测 View SectionProblemCheckView */
public final class SectionProblemCheckView extends FrameLayout {

    /** 操作按钮点击事件接口 */
    public ProblemCheckClickListener listener;

    /** 确认栏 */
    public final BasicTextView confirmButton;

    /** 错误数据栏视图动画帮助类 */
    public final ViewAnimationWrapper animationWrapper;

    /** 错误栏图标 */
    public final BasicImageView iconView;

    /** 错题提示栏 */
    public final BasicTextView wrongTipView;

    /**
     * Every child view is created from getContext() before layout setup. The final fields have to
     * be assigned in the constructor.
     */
    public SectionProblemCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context context1 = getContext();
        VerticalLinearLayout checkboardView = new VerticalLinearLayout(context1);
        Context context2 = getContext();
        confirmButton = new BasicTextView(context2);
        Context context3 = getContext();
        VerticalLinearLayout wrongTipBarView = new VerticalLinearLayout(context3);
        Context context4 = getContext();
        iconView = new BasicImageView(context4);
        Context context5 = getContext();
        wrongTipView = new BasicTextView(context5);
        // The wrapper is made around the tip bar before the bar is filled or added, and it holds
        // that bar for its animations.
        animationWrapper = new ViewAnimationWrapper(wrongTipBarView, true);
        addView(checkboardView);
        // 检测面板内边距
        int horizontalPadding = ScreenMetrics.horizontalPadding;
        int verticalPadding = ScreenMetrics.verticalPadding;
        checkboardView.setBackgroundColor(ResourceUtil.getColor(R.color.course_content_page_finish_board_background_color));
        checkboardView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // The board casts the shadow, using the shared corner radius as its height.
        checkboardView.setElevation(ScreenMetrics.cornerRadius);

        wrongTipBarView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon is a square of ScreenMetrics.iconSize on each side.
        int iconSize = ScreenMetrics.iconSize;
        wrongTipBarView.addView(iconView, new ViewGroup.LayoutParams(iconSize, iconSize));
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams wrongTipLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        // getTextSize returns pixels, so the size is scaled in pixels. For example, 40px becomes
        // 48px.
        wrongTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wrongTipView.getTextSize() * 1.2F);
        wrongTipView.setPadding(0, ScreenMetrics.verticalPadding, 0, ScreenMetrics.verticalPadding);
        wrongTipView.setTextColor(ResourceUtil.getColor(R.color.course_problem_wrong_answer_tips_text_color));
        wrongTipView.setTypeface(wrongTipView.getTypeface(), Typeface.BOLD);
        wrongTipBarView.addView(wrongTipView, wrongTipLayoutParams);

        // The tip bar is added before the confirm card, so it sits above the button in the
        // vertical board.
        checkboardView.addView(wrongTipBarView);

        Context context6 = getContext();
        RoundCardView confirmCardView = new RoundCardView(context6);
        confirmCardView.setRadius(ScreenMetrics.cornerRadius);
        // Elevation 0 leaves the board's shadow as the only one.
        confirmCardView.setElevation(0f);

        verticalPadding = ScreenMetrics.verticalPadding;
        // Only vertical padding is set here, unlike the finish button, which also has horizontal
        // padding.
        confirmButton.setPadding(0, verticalPadding, 0, verticalPadding);
        confirmButton.setTypeface(confirmButton.getTypeface(), Typeface.BOLD);
        confirmButton.setTextColor(ResourceUtil.getColor(R.color.course_content_page_finish_btn_text_color));
        confirmButton.setGravity(Gravity.CENTER);
        // post runs the runnable later on the UI thread, after the constructor returns and the
        // children below have been added.
        post(new AnimationRunnable(3, this));
        confirmCardView.addView(confirmButton);
        checkboardView.addView(confirmCardView);
    }

    /** 获取操作按钮点击事件 */
    public final ProblemCheckClickListener getOperateBtnClickListener() {
        // Returns null until a listener is set.
        return listener;
    }

    /** 设置操作按钮点击事件 */
    public final void setOperateBtnClickListener(ProblemCheckClickListener listener) {
        // Setting the listener does not attach it to any child view.
        this.listener = listener;
    }

    /** 问题检查点击事件接口 */
    public interface ProblemCheckClickListener {

        void onPrimaryClick(View view);

        void onSecondaryClick(View view);

        void onTertiaryClick(View view);
    }
}
