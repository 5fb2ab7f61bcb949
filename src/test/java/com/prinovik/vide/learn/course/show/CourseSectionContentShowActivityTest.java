/*
 * Robolectric tests for the section reader, which loads a section's pages from a local
 * CourseServer and lets the user page through them and answer problems. Setup starts the sample
 * server, points CourseRepository at it and loads the course list so section lookups work. Helpers
 * open the activity with course and section extras, let background loads settle, find views by
 * class inside the current pager page, and tap then settle. The tests cover a full pass with a
 * wrong and then a right answer, resuming from saved progress, retrying a failed download, and
 * rejecting an unknown section.
 */
package com.prinovik.vide.learn.course.show;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.vide.learn.course.SectionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import course.CourseRepository;
import course.view.SelectProblemView;
import courseserver.CourseServer;

@RunWith(RobolectricTestRunner.class)
public class CourseSectionContentShowActivityTest {
    private CourseServer server;

    @Before public void start() throws Exception {
        server = new CourseServer(CourseServer.SAMPLE_DATA);
        CourseRepository.baseUrl = server.getBaseUrl();
        // Loaded up front because the tests look up course and section info before or while
        // opening the activity.
        CourseRepository.loadCourses();
    }

    @After public void stop() {
        server.stop();
    }

    private static CourseSectionContentShowActivity open(int courseId, int sectionId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSectionContentShowActivity.class)
                .putExtra("course_id", courseId).putExtra("course_section_id", sectionId);
        CourseSectionContentShowActivity activity = Robolectric.buildActivity(CourseSectionContentShowActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Ten rounds of a real 30 ms sleep followed by a 100 ms main-looper idle. This gives
     * background work time to finish and post its results to the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type, or null if there is none. The loop condition stops descent at views that are not
     * groups.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View page(CourseSectionContentShowActivity activity) {
        // The pager's first child is cast to a RecyclerView, and the current page is the view its
        // layout manager holds at the current item's position.
        RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
        return pages.getLayoutManager().findViewByPosition(activity.viewPager.getCurrentItem());
    }

    private static void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    @Test public void pagesThroughASectionAnsweringWronglyThenRightly() throws Exception {
        CourseSectionContentShowActivity activity = open(1, 101);
        assertEquals("Hello, Java", activity.reloadTitle().titleView.getText().toString());
        // Tapping finish on page 0 should move the pager to page 1, which holds a select problem
        // and its check view.
        tap(find(page(activity), SectionPageFinishView.class).finishBtn);
        assertEquals(1, activity.viewPager.getCurrentItem());
        SelectProblemView problem = find(page(activity), SelectProblemView.class);
        SectionProblemCheckView check = find(page(activity), SectionProblemCheckView.class);
        // Confirm stays disabled until an option is chosen.
        assertEquals(false, check.confirmButton.isEnabled());
        // Row 1 is a wrong choice in the sample data. Confirming it shows the wrong tip and gives
        // the tip's container a nonzero height.
        tap(problem.selectItemsRecyclerView.getChildAt(1));
        tap(check.confirmButton);
        assertEquals("Not quite right. Have another look.", check.wrongTipView.getText().toString());
        assertTrue(((View) check.wrongTipView.getParent()).getHeight() > 0);
        // Confirm is pressed again after the wrong tip. Then row 0, the right choice, is picked
        // and confirmed, and the button reads Continue.
        tap(check.confirmButton);
        tap(problem.selectItemsRecyclerView.getChildAt(0));
        tap(check.confirmButton);
        assertEquals("Continue", check.confirmButton.getText().toString());
        // Continue on the last page marks section 101 learned and records it as course 1's
        // furthest learned section. It also resets saved progress to 0, starts
        // SectionLearnFinishedActivity and finishes this activity.
        tap(check.confirmButton);
        assertTrue(CourseRepository.mmkv.getBoolean("course_section_1_101_learned", false));
        assertEquals(101, (int) CourseRepository.maxLearnedSectionIds.get(1));
        assertEquals(0, CourseRepository.getLearningProgress(1, 101));
        assertEquals(SectionLearnFinishedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test public void reopensTheLastPageReachedAndPassesIt() throws Exception {
        // Saved page index 1 for section 203 makes the reader reopen on that page, which holds a
        // rearrange problem.
        CourseRepository.saveLearningProgress(2, 203, 1);
        View page = page(open(2, 203));
        var items = find(page, course.view.RearrangeProblemView.class).getUserAnswer();
        // Reorders the returned answer list itself, moving the item at index 2 to index 1 (for
        // example [a, b, c] becomes [a, c, b]). The check that follows reads the change.
        items.add(1, items.remove(2));
        var check = find(page, SectionProblemCheckView.class).confirmButton;
        tap(check);
        assertEquals("Continue", check.getText().toString());
    }

    @Test public void failedDownloadRetriesOnTap() throws Exception {
        // Index 2 of course 1's sections is section 103. Its content URL is swapped for a path the
        // server doesn't serve, so the first download fails and the pager stays empty.
        SectionInfo section = CourseRepository.getCourseInfo(1).sections.get(2);
        String url = section.contentJsonUrl;
        section.contentJsonUrl = server.getBaseUrl() + "missing.json";
        CourseSectionContentShowActivity activity = open(1, 103);
        assertEquals(0, activity.pagerAdapter.getItemCount());
        TextView failed = null;
        // The retry prompt is located among the window's touchable views by its text prefix.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("This section's content is damaged.")) failed = (TextView) v;
        }
        // The real URL is restored before the tap, so the retry succeeds and loads the section's
        // two pages.
        section.contentJsonUrl = url;
        tap(failed);
        assertEquals(2, activity.pagerAdapter.getItemCount());
    }

    @Test public void unknownSectionClosesWithToast() throws Exception {
        // Section 999 isn't in course 1, so the activity shows a toast and finishes instead of
        // loading.
        CourseSectionContentShowActivity activity = open(1, 999);
        assertEquals("Invalid course section", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
