/*
 * Clears focus from each page view as the RecyclerView detaches it and hides the soft keyboard
 * through that view's window token, so a field on a page that scrolled away stops holding focus
 * and the keyboard.
 */
package com.prinovik.vide.learn.course.show;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/** When a page leaves the viewer: drops its focus and hides the keyboard. */
public class PageAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    private final CourseSectionContentShowActivity activity;

    public PageAttachListener(CourseSectionContentShowActivity activity) {
        this.activity = activity;
    }

    @Override public void onChildViewAttachedToWindow(View view) {
    }

    @Override public void onChildViewDetachedFromWindow(View view) {
        view.clearFocus();
        InputMethodManager ime = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        ime.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
