/*
 * Base for problem elements. Subclasses report the user's current answer and call
 * onUserAnswerChanged whenever it changes. That call forwards the answer, together with the view
 * itself, to the listener if one is set.
 */
package course.view;

import android.content.Context;

import java.util.List;

/** A problem element: tells its listener each answer the user gives. */
public abstract class BaseCourseView extends BaseCourseElementView {
    public AnswerListener answerListener;

    public BaseCourseView(Context context) {
        super(context);
    }

    public abstract List<String> getUserAnswer();

    public void onUserAnswerChanged(List<String> answer) {
        if (answerListener != null) {
            answerListener.onUserAnswerChanged(this, answer);
        }
    }

    public interface AnswerListener {
        void onUserAnswerChanged(BaseCourseView view, List<String> answer);
    }
}
