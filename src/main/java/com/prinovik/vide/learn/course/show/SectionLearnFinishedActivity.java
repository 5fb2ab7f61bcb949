/*
 * Shown after the last page of a section is passed. It only supplies its layout to BaseActivity.
 */
package com.prinovik.vide.learn.course.show;

import base.BaseActivity;

import com.prinovik.ccoding.R;

/** 章节内容学习完成 Activity SectionLearnFinishedActivity */
public final class SectionLearnFinishedActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_section_learn_finished;
    }
}
