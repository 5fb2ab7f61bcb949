/*
 * Finishes a show or hide animation of MainActivity's tab bar; isDismissToShow chooses which.
 */
package hometab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.prinovik.vide.framework.home.MainActivity;

/** Ends the bottom bar's animation: shown at its measured height, or gone. */
public class BottomBarAnimationListener extends AnimatorListenerAdapter {
    private final MainActivity activity;
    private final boolean isDismissToShow;

    public BottomBarAnimationListener(MainActivity activity, boolean isDismissToShow) {
        this.activity = activity;
        this.isDismissToShow = isDismissToShow;
    }

    @Override public void onAnimationEnd(Animator animation) {
        View bar = activity.tabLayout;
        if (isDismissToShow) {
            // The height is set to bottomBarHeight before the bar becomes visible, so it ends at
            // that height whatever it was while animating. Hiding uses GONE, so the bar takes no
            // space.
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            params.height = activity.bottomBarHeight;
            bar.setLayoutParams(params);
            bar.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.GONE);
        }
    }
}
