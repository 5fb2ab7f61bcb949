/*
 * Shows the course list screen by putting a ListFragment into this activity's layout once the
 * activity has built its content. The fragment's adapter gets a ListClickHandler built with 1 and
 * this activity, so clicks on list items are handled with a reference back to this screen.
 */
package com.prinovik.vide.framework.learn;

import base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.prinovik.ccoding.R;

import handlers.ListClickHandler;

import app.course.ListFragment;

/** 学习列表界面 CourseListActivity */
public final class CourseListActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public final void onSetupContent(Bundle savedInstanceState) {
        super.onSetupContent(savedInstanceState);
        ListFragment fragment = new ListFragment();
        ((ListFragment) fragment).adapter.clickHandler = new ListClickHandler(1, this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.course_list_fragment_container, fragment, "CourseListFragment");
        // commit() only schedules the transaction, so the fragment is attached after this method
        // returns.
        transaction.commit();
    }
}
