/*
 * Drives a ValueAnimator that rewrites the view's layout height on each frame. Showing makes the
 * view visible and grows it from 0 to a target height; hiding shrinks it from its current height
 * to 0 without changing visibility. fullHeight is recorded from the first animation that starts
 * above 0, and with keepMeasuredHeight it replaces measuring on later shows.
 */
package com.zhidian.basic.view.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Shows or hides a view by animating its height: top to bottom to show, bottom to top to hide. */
public class ViewAnimationWrapper {
    private final View view;
    private final boolean keepMeasuredHeight;
    /**
     * -1 means no height has been recorded yet.
     */
    private int fullHeight = -1;

    public ViewAnimationWrapper(View view) {
        this(view, false);
    }

    public ViewAnimationWrapper(View view, boolean keepMeasuredHeight) {
        this.view = view;
        this.keepMeasuredHeight = keepMeasuredHeight;
    }

    public void showWithTopToBottomAnimation(long duration, Animator.AnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        animateHeight(0, targetHeight(), duration, listener);
    }

    public void dismissWithBottomToTopAnimation(long duration) {
        dismissWithBottomToTopAnimation(duration, null);
    }

    public void dismissWithBottomToTopAnimation(long duration, Animator.AnimatorListener listener) {
        animateHeight(view.getHeight(), 0, duration, listener);
    }

    private int targetHeight() {
        if (keepMeasuredHeight && fullHeight >= 0) {
            return fullHeight;
        }
        // Measures at the parent's current width exactly, with unbounded height, to get the view's
        // full content height.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    private void animateHeight(int from, int to, long duration, Animator.AnimatorListener listener) {
        // A view hidden from 120 px records 120 here, so a later show with keepMeasuredHeight
        // grows back to 120 without measuring.
        if (fullHeight < 0 && from > 0) {
            fullHeight = from;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
