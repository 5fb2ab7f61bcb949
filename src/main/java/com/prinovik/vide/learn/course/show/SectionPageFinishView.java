/*
 * Builds in code a rounded card that holds the finish button for a course section page. The outer
 * card holds a padded vertical layout, which holds an inner rounded card around the bold, centered
 * button text. Clicks on the button go to a FinishClickListener given this view. The view also
 * stores an OperateBtnClickListener that the setter and getter expose.
 */
package com.prinovik.vide.learn.course.show;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import ui.ScreenMetrics;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.VerticalLinearLayout;

import widget.RoundCardView;

import res.ResourceUtil;

import sectionview.FinishClickListener;

/** 课程内容章节页面完成栏 SectionPageFinishView */
public final class SectionPageFinishView extends RoundCardView {

    /** 完成按钮文字 View */
    public final BasicTextView finishBtn;

    /** 操作按钮点击事件接口 */
    public OperateBtnClickListener operateBtnClickListener;

    /** SectionPageFinishView 构造函数 */
    public SectionPageFinishView(Context context, AttributeSet attrs) {
        // The superclass is built first, so getContext() returns a usable context for the child
        // views created next.
        super(context, attrs);
        VerticalLinearLayout finishView = new VerticalLinearLayout(getContext());
        // finishBtn is final, so it must be assigned here before any of its setters run.
        finishBtn = new BasicTextView(getContext());
        // 课程内容页面完成栏阴影高度
        setElevation(ScreenMetrics.cornerRadius);
        addView(finishView);
        // 课程内容页面完成栏内边距
        int padding = ScreenMetrics.horizontalPadding;
        // The same horizontal and vertical padding is used on the board and on the button.
        int belowPadding = ScreenMetrics.verticalPadding;
        finishView.setBackgroundColor(ResourceUtil.getColor(R.color.course_content_page_finish_board_background_color));
        finishView.setPadding(padding, belowPadding, padding, belowPadding);

        RoundCardView finishBtnContainer = new RoundCardView(getContext());
        finishBtnContainer.setRadius(ScreenMetrics.cornerRadius);
        // Elevation 0 on the inner card leaves the outer card's elevation as the only shadow.
        finishBtnContainer.setElevation(0f);
        finishView.addView(finishBtnContainer);

        // 按钮上下内边距
        belowPadding = ScreenMetrics.verticalPadding;
        finishBtn.setBackgroundColor(ResourceUtil.getColor(R.color.course_content_page_finish_view_background_color));
        finishBtn.setPadding(padding, belowPadding, padding, belowPadding);
        finishBtn.setTypeface(finishBtn.getTypeface(), Typeface.BOLD);
        finishBtn.setTextColor(ResourceUtil.getColor(R.color.course_content_page_finish_btn_text_color));
        finishBtn.setGravity(Gravity.CENTER);
        // The listener gets this view rather than the button, so it can reach the view's state.
        finishBtn.setOnClickListener(new FinishClickListener(this));
        finishBtnContainer.addView(finishBtn);
    }

    /** 获取操作按钮点击事件 */
    public final OperateBtnClickListener getOperateBtnClickListener() {
        // Returns null until setOperateBtnClickListener is called.
        return operateBtnClickListener;
    }

    /** 设置完成按钮显示文字 */
    public final void setFinishBtnText(CharSequence btnText) {
        // The text is empty until a caller sets it, since the constructor sets none.
        finishBtn.setText(btnText);
    }

    /** 设置操作按钮点击事件 */
    public final void setOperateBtnClickListener(OperateBtnClickListener operateBtnClickListener) {
        // The listener is only stored here. Setting it does not touch the button's own click
        // listener.
        this.operateBtnClickListener = operateBtnClickListener;
    }

    /** 操作按钮点击接口 OperateBtnClickListener */
    public interface OperateBtnClickListener {
        /**
         * Receives the view that was clicked.
         */
        void onClick(View btnView);
    }
}
