/*
 * Checks CourseRepository.loadCourses against the sample server after storing two kinds of
 * progress: course 1's furthest learned section and one section's learned flag. It verifies the
 * course and lesson counts and that content URLs resolve against the server's base URL. It also
 * checks how the stored progress maps to indices and section statuses.
 */
package course;

import static org.junit.Assert.assertEquals;

import com.prinovik.vide.learn.course.CourseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import courseserver.CourseServer;
import coursedata.LearnStatus;

@RunWith(RobolectricTestRunner.class)
public class CourseRepositoryTest {
    private CourseServer server;

    @Before public void start() throws Exception {
        server = new CourseServer(CourseServer.SAMPLE_DATA);
        CourseRepository.baseUrl = server.getBaseUrl();
    }

    @After public void stop() {
        server.stop();
    }

    @Test public void loadsServedCoursesWithStoredProgress() throws Exception {
        CourseRepository.mmkv.putInt("1_max_learned_section_id", 102);
        CourseRepository.mmkv.putBoolean("course_section_1_101_learned", true);
        List<CourseInfo> courses = CourseRepository.loadCourses();
        assertEquals(2, courses.size());
        CourseInfo java = CourseRepository.getCourseInfo(1);
        assertEquals(5, java.lessons.size());
        assertEquals(server.getBaseUrl() + "sections/103.json", java.sections.get(2).contentJsonUrl);
        // Max learned id 102 is the second section, at index 1, so the current lesson is index 2.
        // Section 101 is flagged learned, the third section is in progress and the fourth has not
        // started.
        assertEquals(1, java.maxLearnedSectionIndex);
        assertEquals(2, java.currentLessonIndex);
        assertEquals(LearnStatus.FINISHED, CourseRepository.getSectionStatus(java.sections.get(0)));
        assertEquals(LearnStatus.LEARNING, CourseRepository.getSectionStatus(java.sections.get(2)));
        assertEquals(LearnStatus.NOT_START, CourseRepository.getSectionStatus(java.sections.get(3)));
    }
}
