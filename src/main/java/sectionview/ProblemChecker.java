/*
 * Runs a problem page's check bar as a three-state button. In CHECK a tap grades every answer. If
 * all are right it moves to PASSED, where a tap runs the advance action. If any is wrong it shows
 * the tip and moves to WRONG, where a tap hides the tip and returns to CHECK. It wires itself in
 * as the bar's listener and as each problem view's answer listener.
 */
package sectionview;

import android.view.View;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.SelectProblem;
import com.prinovik.vide.learn.course.show.SectionProblemCheckView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import course.view.BaseCourseView;
import res.ResourceUtil;

/** A problem page's check bar: check the answers, then go on when right or show the tip and retry when wrong. */
public class ProblemChecker implements SectionProblemCheckView.ProblemCheckClickListener, BaseCourseView.AnswerListener {
    /**
     * What the button means right now; the click handler set up in the constructor picks the
     * listener method from it.
     */
    private static final int CHECK = 0, PASSED = 1, WRONG = 2;
    private final SectionProblemCheckView checkView;
    private final Map<BaseCourseView, BaseCourseMetadata> problems;
    private final Runnable advance;
    private int state = CHECK;

    public ProblemChecker(SectionProblemCheckView checkView, Map<BaseCourseView, BaseCourseMetadata> problems, Runnable advance) {
        this.checkView = checkView;
        this.problems = problems;
        this.advance = advance;
        checkView.setOperateBtnClickListener(this);
        checkView.confirmButton.setBackgroundColor(ResourceUtil.getColor(R.color.course_content_page_finish_view_background_color));
        // Dispatches through the bar's current listener, so replacing that listener on checkView
        // changes what taps do.
        checkView.confirmButton.setOnClickListener(v -> {
            SectionProblemCheckView.ProblemCheckClickListener listener = checkView.getOperateBtnClickListener();
            if (state == CHECK) listener.onPrimaryClick(v);
            else if (state == PASSED) listener.onSecondaryClick(v);
            else listener.onTertiaryClick(v);
        });
        for (BaseCourseView problem : problems.keySet()) {
            problem.answerListener = this;
        }
        setState(CHECK, R.string.course_problem_check);
    }

    private void setState(int state, int buttonText) {
        this.state = state;
        checkView.confirmButton.setText(buttonText);
        // Only CHECK can be disabled; PASSED and WRONG always accept taps. A disabled button is
        // drawn at half opacity.
        boolean enabled = state != CHECK || allAnswered();
        checkView.confirmButton.setEnabled(enabled);
        checkView.confirmButton.setAlpha(enabled ? 1f : 0.5f);
    }

    private boolean allAnswered() {
        for (BaseCourseView problem : problems.keySet()) {
            List<String> answer = problem.getUserAnswer();
            // A problem counts as unanswered when its list is empty or any slot is an empty
            // string, as in a fill-in holding ["a", ""]. A page with no problems counts as
            // answered.
            if (answer.isEmpty() || answer.contains("")) return false;
        }
        return true;
    }

    static boolean isRight(BaseCourseView problem, BaseCourseMetadata metadata) {
        Object answers = metadata.get("answers");
        List<String> answer = problem.getUserAnswer();
        if (!(answers instanceof List)) return false;
        // Select problems compare as sets, so ["B","A"] matches ["A","B"] and repeats are ignored.
        // Other kinds compare lists in order, so the same pair is wrong.
        return metadata instanceof SelectProblem ? new HashSet<>(answer).equals(new HashSet<>((List) answers)) : answer.equals(answers);
    }

    @Override public void onUserAnswerChanged(BaseCourseView view, List<String> answer) {
        // Re-applies CHECK only to refresh the button's enabled state; edits made after grading
        // leave the state alone.
        if (state == CHECK) setState(CHECK, R.string.course_problem_check);
    }

    @Override public void onPrimaryClick(View view) {
        for (Map.Entry<BaseCourseView, BaseCourseMetadata> problem : problems.entrySet()) {
            // Stops at the first wrong problem, leaving the rest ungraded.
            if (!isRight(problem.getKey(), problem.getValue())) {
                checkView.wrongTipView.setText(R.string.course_problem_wrong_tips);
                checkView.iconView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_course_wrong_answer));
                checkView.animationWrapper.showWithTopToBottomAnimation(200, null);
                setState(WRONG, R.string.course_problem_retry);
                return;
            }
        }
        setState(PASSED, R.string.course_page_continue);
    }

    @Override public void onSecondaryClick(View view) {
        advance.run();
    }

    @Override public void onTertiaryClick(View view) {
        checkView.animationWrapper.dismissWithBottomToTopAnimation(200, null);
        setState(CHECK, R.string.course_problem_check);
    }
}
