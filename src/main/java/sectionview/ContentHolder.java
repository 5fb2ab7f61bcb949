/*
 * Keeps one section viewer's page indicator in step with page-progress events. It observes a
 * Callback and ignores any event that is not a PageProgressEvent for its own course and section.
 * On a match it copies the pager's current item into the indicator, so the page number comes from
 * the pager and not from the event.
 */
package sectionview;

import com.prinovik.vide.learn.course.show.CourseSectionContentShowActivity;

import progress.PageProgressEvent;
import util.Callback;

/** Moves the viewer's page indicator on the page progress of its section. */
public class ContentHolder implements Callback.Observer {
    public final SectionKey sectionKey;
    private final CourseSectionContentShowActivity activity;

    public ContentHolder(CourseSectionContentShowActivity activity, int courseId, int sectionId) {
        this.activity = activity;
        sectionKey = new SectionKey(courseId, sectionId);
    }

    @Override public void onEvent(Object event) {
        if (event instanceof PageProgressEvent && ((PageProgressEvent) event).courseId == sectionKey.courseId
                && ((PageProgressEvent) event).sectionId == sectionKey.sectionId) {
            activity.pageIndicator.setCurrentPage(activity.viewPager.getCurrentItem());
        }
    }

    /**
     * Pairs the course and section ids that an event must match.
     */
    public static final class SectionKey {
        public final int courseId;
        public final int sectionId;

        SectionKey(int courseId, int sectionId) {
            this.courseId = courseId;
            this.sectionId = sectionId;
        }
    }
}
