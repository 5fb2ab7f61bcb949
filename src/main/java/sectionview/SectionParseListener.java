/*
 * Delivers a section's parse result to its viewer. Both outcomes are posted to the main thread and
 * dropped once the activity is finishing or destroyed. A success loads the pages into the adapter
 * and indicator, subscribes a fresh ContentHolder to the section's page events, and opens the
 * saved page.
 */
package sectionview;

import android.os.Handler;
import android.os.Looper;

import com.prinovik.vide.learn.course.show.CourseSectionContentShowActivity;

import coursecontent.SectionContent;
import course.CourseRepository;
import kotlin.Pair;
import util.Callback;

/** Shows a parsed section in its viewer, or the load-failed state; on the main thread, while the viewer lives. */
public class SectionParseListener {
    private final CourseSectionContentShowActivity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SectionParseListener(CourseSectionContentShowActivity activity) {
        this.activity = activity;
    }

    public void onParsed(SectionContent content) {
        mainHandler.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            int courseId = activity.courseId, sectionId = activity.sectionId;
            activity.hideLoading();
            activity.pagerAdapter.sectionContent = content;
            activity.pagerAdapter.notifyDataSetChanged();
            activity.pageIndicator.setPageCount(content.getPageCount());
            // One Callback for each course and section pair, created on first use and shared
            // through CourseRepository.
            Callback listeners = CourseRepository.sectionPageListeners.computeIfAbsent(new Pair<>(courseId, sectionId), key -> new Callback());
            if (activity.contentHolder != null) {
                // Removes the holder from an earlier parse, so a repeated load does not leave two
                // observers moving the indicator.
                listeners.removeObserver(activity.contentHolder);
            }
            activity.contentHolder = new ContentHolder(activity, courseId, sectionId);
            listeners.addObserver(activity.contentHolder);
            // Clamps the saved progress to a real page: progress 7 with 5 pages opens page 4, and
            // with no pages the result is 0.
            int page = Math.max(0, Math.min(CourseRepository.getLearningProgress(courseId, sectionId), content.getPageCount() - 1));
            activity.viewPager.setCurrentItem(page, false);
        });
    }

    public void onFailed(int messageResId) {
        mainHandler.post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.showLoadFailed(messageResId);
            }
        });
    }
}
