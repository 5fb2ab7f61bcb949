/*
 * Hosts LearnFragment in a bare FragmentActivity and checks that it shows the course chosen by the
 * stored current_course_id, here course 2 of the sample server. It checks the course's progress
 * header and module list. The stored progress marks sections 201 and 202 learned, so the header
 * reads 2/4, the first module is finished and the second is in progress.
 */
package learn;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import course.CourseRepository;
import courseserver.CourseServer;
import moduleview.ModuleItemView;

@RunWith(RobolectricTestRunner.class)
public class LearnFragmentTest {
    @Test public void showsTheCurrentCourseWithItsModules() throws Exception {
        CourseServer server = new CourseServer(CourseServer.SAMPLE_DATA);
        CourseRepository.baseUrl = server.getBaseUrl();
        // Progress keys are stored before the fragment is added, so its first load sees them.
        CourseRepository.mmkv.putInt("current_course_id", 2);
        CourseRepository.mmkv.putInt("2_max_learned_section_id", 202);
        CourseRepository.mmkv.putBoolean("course_section_2_201_learned", true);
        CourseRepository.mmkv.putBoolean("course_section_2_202_learned", true);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LearnFragment fragment = new LearnFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView modules = fragment.courseView.findViewById(R.id.course_module_list_view);
        // Polls up to 100 times, each round sleeping 50 ms and idling the looper for 20 ms, until
        // both module rows are bound. On timeout the loop just ends and the assertions below
        // report it.
        for (int i = 0; i < 100 && modules.getChildCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        server.stop();
        assertEquals("2/4 sections", ((TextView) fragment.courseView.findViewById(R.id.course_learn_progress_text_view)).getText().toString());
        ModuleItemView first = (ModuleItemView) modules.getChildAt(0), second = (ModuleItemView) modules.getChildAt(1);
        assertEquals("First steps", first.nameView.getText().toString());
        assertEquals(coursedata.LearnStatus.FINISHED, first.statusView.getStatus());
        assertEquals(coursedata.LearnStatus.LEARNING, second.statusView.getStatus());
        // The second module, the one in progress, holds two sections.
        assertEquals(2, second.sectionAdapter.getItemCount());
    }
}
