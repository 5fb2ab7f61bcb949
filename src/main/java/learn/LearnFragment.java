/*
 * Loads the course list on BackgroundExecutor and picks the course stored under current_course_id,
 * or else the first course. The choice is posted to the main thread, where showCourse fills the
 * CourseView's progress view and module list. showCourse does nothing until both the view and the
 * course exist.
 */
package learn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prinovik.vide.learn.course.CourseInfo;
import com.prinovik.vide.learn.course.view.CourseView;

import java.util.List;

import course.CourseRepository;
import executor.BackgroundExecutor;
import logging.Logger;

/** The learn page: the current course (the one last opened, else the first) in a CourseView. */
public class LearnFragment extends Fragment {
    public CourseView courseView;
    public CourseInfo course;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        courseView = new CourseView(inflater.getContext(), null);
        return courseView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        BackgroundExecutor.execute(() -> {
            try {
                List<CourseInfo> courses = CourseRepository.loadCourses();
                // With no stored id, -1 is looked up, and a null result falls back to the first
                // course.
                CourseInfo current = CourseRepository.getCourseInfo(CourseRepository.mmkv.getInt("current_course_id", -1));
                CourseInfo shown = current != null ? current : courses.isEmpty() ? null : courses.get(0);
                // course is written only on the main thread, the same thread that reads it in
                // showCourse.
                new Handler(Looper.getMainLooper()).post(() -> {
                    course = shown;
                    showCourse();
                });
            } catch (Exception e) {
                // A failed load is logged and the page stays empty.
                Logger.logError(e);
            }
        });
    }

    /** Shows the course again, so progress made in the section viewer appears on return. */
    @Override public void onResume() {
        super.onResume();
        showCourse();
    }

    private void showCourse() {
        if (course == null || courseView == null) return;
        courseView.progressView.setCourseIconUrl(course.iconUrl);
        courseView.progressView.setTotalSectionCounts(course.sections.size());
        // One past the furthest learned section, so a furthest index of 2 gives 3.
        courseView.progressView.setCurrentSectionIndex(course.maxLearnedSectionIndex + 1);
        courseView.moduleAdapter.setItems(true, course.modules);
    }
}
