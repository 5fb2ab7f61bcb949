package handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinovik.vide.learn.course.CourseInfo;

import adapter.OnItemClickListener;

/** Row taps; kind 1: a course row opens that course's current section in the section viewer. */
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
        intent.putExtra("course_section_id", course.sections.get(course.currentLessonIndex).id);
        activity.startActivity(intent);
    }
}
