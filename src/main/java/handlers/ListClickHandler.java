/*
 * Turns a list tap into navigation for kind 1 only; every other kind returns at once. It expects
 * target to be an Activity and the tapped data to be a CourseInfo.
 */
package handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinovik.vide.learn.course.CourseInfo;

import adapter.OnItemClickListener;
import course.CourseRepository;

/** Row taps; kind 1: a course row becomes the current course and opens its current section in the section viewer. */
public final class ListClickHandler implements OnItemClickListener {
    private final int kind;
    private final Object target;

    public ListClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void onItemClick(View view, int position, Object data) {
        if (kind != 1) return;
        Activity activity = (Activity) target;
        CourseInfo course = (CourseInfo) data;
        Intent intent = new Intent().setClassName(activity, "com.prinovik.vide.learn.course.show.CourseSectionContentShowActivity");
        intent.putExtra("course_id", course.id);
        // currentLessonIndex must be a valid index into sections, or get throws.
        intent.putExtra("course_section_id", course.sections.get(course.currentLessonIndex).id);
        // Stored so that LearnFragment shows this course the next time it loads.
        CourseRepository.mmkv.putInt("current_course_id", course.id);
        activity.startActivity(intent);
    }
}
