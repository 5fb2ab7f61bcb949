/*
 * Checks two course overview widgets on their own. CourseProgressView is given a total and a
 * current index, and must show the count text, a bar percentage, and either a keep-going or a
 * finished title. SingleSectionView is bound to the first sample section before and after that
 * section is marked learned.
 */
package com.prinovik.vide.learn.course.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.SectionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import course.CourseRepository;
import courseserver.CourseServer;

@RunWith(RobolectricTestRunner.class)
public class CourseOverviewViewsTest {
    /**
     * Sets the total and then the index, then checks the text, the bar value and the title string.
     */
    private static void assertProgress(CourseProgressView view, int index, int total, String text, int bar, int title) {
        view.setTotalSectionCounts(total);
        view.setCurrentSectionIndex(index);
        assertEquals(text, view.learnProgressTextView.getText().toString());
        assertEquals(bar, view.learnProgressBar.getProgress());
        assertEquals(RuntimeEnvironment.getApplication().getString(title), view.keepGoingTitleView.getText().toString());
    }

    @Test public void progressHeaderShowsCountBarAndTitle() {
        CourseProgressView view = new CourseProgressView(RuntimeEnvironment.getApplication(), null);
        // Three of eight is 37.5 percent, and the bar is expected to show 38.
        assertProgress(view, 3, 8, "3/8 sections", 38, R.string.course_keep_going_title);
        // Zero of zero gives a bar of 0 and counts as finished, like 5 of 5 at 100.
        assertProgress(view, 0, 0, "0/0 sections", 0, R.string.course_leaned_finish_title);
        assertProgress(view, 5, 5, "5/5 sections", 100, R.string.course_leaned_finish_title);
    }

    @Test public void sectionCardLosesItsNewTagOnceLearned() throws Exception {
        CourseServer server = new CourseServer(CourseServer.SAMPLE_DATA);
        CourseRepository.baseUrl = server.getBaseUrl();
        // Loads the sample courses, then stops the server at once because only the in-memory
        // section info is used below.
        CourseRepository.loadCourses();
        server.stop();
        SectionInfo first = CourseRepository.getCourseInfo(1).sections.get(0);
        SingleSectionView card = new SingleSectionView(RuntimeEnvironment.getApplication());
        card.onBindItem(0, first);
        assertEquals("1.1 Lesson", card.orderView.getText().toString());
        assertEquals(View.VISIBLE, card.newInsertTagView.getVisibility());
        // An unlearned first section is expected to show the new tag and the learning background.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.course_section_learning_background), card.getCardBackgroundColor().getDefaultColor());
        // Marking section 101 of course 1 learned through its stored flag and binding the card
        // again hides the tag, and the repository reports FINISHED.
        CourseRepository.mmkv.putBoolean("course_section_1_101_learned", true);
        card.onBindItem(0, first);
        assertEquals(View.GONE, card.newInsertTagView.getVisibility());
        assertEquals(coursedata.LearnStatus.FINISHED, CourseRepository.getSectionStatus(first));
    }
}
