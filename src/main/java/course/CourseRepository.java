/*
 * Downloads the course list from the course server, builds the course, module and section tree
 * from its JSON, and keeps the result in a static map that getCourseInfo reads. Learn progress
 * lives in the shared MMKV instance under keys built from course and section ids. loadCourses
 * reads the highest learned section of each course. getSectionStatus combines a section's learned
 * flag, whether it follows that highest section, and its saved page index. mmkv must be set before
 * loadCourses or any progress call, and getSectionStatus relies on the courses already being
 * loaded.
 */
package course;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.CourseInfo;
import com.prinovik.vide.learn.course.ModuleInfo;
import com.prinovik.vide.learn.course.SectionInfo;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import coursedata.LearnStatus;
import http.HttpUtil;
import res.ResourceUtil;
import util.Callback;

/** The course store: courses read from the course server, and the learner's progress in the key-value store. */
public final class CourseRepository {
    public static String progressFormat = "Lesson %d of %d";
    public static String sectionProgressFormat = "%d/%d sections";
    /**
     * When null, the course_server_base_url string resource is used instead.
     */
    public static String baseUrl;
    public static MMKV mmkv;
    public static final Map<Object, Callback> sectionPageListeners = new ConcurrentHashMap<>();
    /**
     * Maps a course id to its highest learned section id. An entry exists only for courses whose
     * stored value is not -1.
     */
    public static final Map<Integer, Integer> maxLearnedSectionIds = new ConcurrentHashMap<>();
    public static final Callback sectionLearnedNotifier = new Callback();
    /**
     * Replaced as a whole by each successful loadCourses.
     */
    private static final Map<Integer, CourseInfo> courses = new ConcurrentHashMap<>();

    public static CourseInfo getCourseInfo(int courseId) {
        return courses.get(courseId);
    }

    public static CourseInfo findCourseInfo(int courseId) {
        return getCourseInfo(courseId);
    }

    public static List<CourseInfo> loadCourses() throws IOException, JSONException {
        // courses.json is resolved relative to the base URL. A base ending in /api therefore
        // resolves beside /api, while a base ending in /api/ resolves inside it.
        String listUrl = new URL(new URL(baseUrl != null ? baseUrl : ResourceUtil.getString(R.string.course_server_base_url)), "courses.json").toString();
        JSONArray list = new JSONObject(HttpUtil.getString(listUrl)).getJSONArray("courses");
        List<CourseInfo> result = new ArrayList<>();
        for (int c = 0; c < list.length(); c++) {
            JSONObject json = list.getJSONObject(c);
            CourseInfo course = new CourseInfo();
            course.id = json.getInt("id");
            course.name = json.getString("name");
            // Icon and content URLs are resolved against the list URL, so relative paths in the
            // JSON are relative to courses.json.
            course.iconUrl = new URL(new URL(listUrl), json.getString("iconUrl")).toString();
            // A missing field gives 0.
            course.newSectionMaxOrder = json.optInt("newSectionMaxOrder");
            JSONArray modules = json.getJSONArray("modules");
            for (int m = 0; m < modules.length(); m++) {
                ModuleInfo module = new ModuleInfo();
                module.courseId = course.id;
                // Indices come from positions in the JSON arrays. sectionIndex restarts at 0 in
                // each module, while course.sections holds all of the course's sections in order.
                module.index = m;
                module.name = modules.getJSONObject(m).getString("name");
                JSONArray sections = modules.getJSONObject(m).getJSONArray("sections");
                for (int s = 0; s < sections.length(); s++) {
                    SectionInfo section = new SectionInfo();
                    section.courseId = course.id;
                    section.moduleIndex = m;
                    section.sectionIndex = s;
                    // id and sectionId hold the same value, and so do name and title on the next
                    // line.
                    section.id = section.sectionId = sections.getJSONObject(s).getInt("id");
                    section.name = section.title = sections.getJSONObject(s).getString("name");
                    section.contentJsonUrl = new URL(new URL(listUrl), sections.getJSONObject(s).getString("contentJsonUrl")).toString();
                    module.sections.add(section);
                    course.sections.add(section);
                }
                course.modules.add(module);
            }
            // -1 means nothing is stored, and then the map gets no entry for this course.
            int maxLearnedId = mmkv.getInt(course.id + "_max_learned_section_id", -1);
            if (maxLearnedId != -1) maxLearnedSectionIds.put(course.id, maxLearnedId);
            course.maxLearnedSectionIndex = course.getSectionIndex(maxLearnedId);
            // The current lesson is the one after the highest learned section, clamped to the last
            // section. With 5 sections and index 2 learned it is 3; with index 4 learned it stays
            // 4. A course with no sections gets -1.
            course.currentLessonIndex = Math.min(course.maxLearnedSectionIndex + 1, course.sections.size() - 1);
            result.add(course);
        }
        // The map is cleared only after every course has parsed, so a network or JSON error thrown
        // earlier keeps the previous courses.
        courses.clear();
        for (CourseInfo course : result) courses.put(course.id, course);
        return result;
    }

    public static LearnStatus getSectionStatus(SectionInfo section) {
        // The learned flag takes precedence over every other check.
        if (mmkv.getBoolean(String.format("course_section_%d_%d_learned", section.courseId, section.sectionId), false)) {
            return LearnStatus.FINISHED;
        }
        CourseInfo course = findCourseInfo(section.courseId);
        // A section is LEARNING when it comes right after the highest learned section, or when a
        // page past the first has been reached; otherwise it is NOT_START. A course that is not
        // loaded gets only the page test.
        boolean next = course != null && course.getSectionIndex(section.sectionId) == course.maxLearnedSectionIndex + 1;
        return next || getMaxLearningPageIndex(section.courseId, section.sectionId) > 0 ? LearnStatus.LEARNING : LearnStatus.NOT_START;
    }

    /**
     * Writes only the position key. The max page index that getSectionStatus reads is stored under
     * a separate key.
     */
    public static void saveLearningProgress(int courseId, int sectionId, int position) {
        mmkv.putInt(String.format("course_%d_section_%d_learning_position", courseId, sectionId), position);
    }

    public static int getLearningProgress(int courseId, int sectionId) {
        return mmkv.getInt(String.format("course_%d_section_%d_learning_position", courseId, sectionId), 0);
    }

    public static int getMaxLearningPageIndex(int courseId, int sectionId) {
        return mmkv.getInt(String.format("course_%d_section_%d_max_learning_page_index", courseId, sectionId), 0);
    }
}
