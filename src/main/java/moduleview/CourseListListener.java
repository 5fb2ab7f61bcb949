/*
 * Folds or unfolds the course header's two animations as the module list leaves or returns to its
 * top. The animations start only when that state flips.
 */
package moduleview;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.vide.learn.course.view.CourseProgressView;
import com.prinovik.vide.learn.course.view.CourseView;

/** Folds the header's icon and title away when the module list scrolls down and unfolds them back at its top. */
public final class CourseListListener extends RecyclerView.OnScrollListener {
    private final CourseView courseView;
    private boolean folded;

    public CourseListListener(CourseView courseView) {
        this.courseView = courseView;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // True whenever the list can still scroll up, meaning it is away from its top.
        boolean fold = recyclerView.canScrollVertically(-1);
        // folded starts false, so scrolling at the top does nothing, and further steps in the same
        // state do not restart the animations.
        if (fold == folded) return;
        folded = fold;
        CourseProgressView header = courseView.progressView;
        if (fold) {
            header.courseIconAnimation.dismissWithBottomToTopAnimation(200, null);
            header.keepGoingAnimation.dismissWithBottomToTopAnimation(200, null);
        } else {
            header.courseIconAnimation.showWithTopToBottomAnimation(200, null);
            header.keepGoingAnimation.showWithTopToBottomAnimation(200, null);
        }
    }
}
