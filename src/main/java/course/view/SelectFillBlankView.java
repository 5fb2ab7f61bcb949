/*
 * Shows a select-and-fill-in-the-blank problem by using a ProblemAdapter as its content and
 * forwarding that adapter's answer changes to onUserAnswerChanged. bindMetadata calls resetView
 * and then asks the problem to load its content, passing a ProblemDataCallback built from this
 * view and the problem. getUserAnswer reads the answer directly from the adapter.
 */
package course.view;

import android.content.Context;
import android.view.View;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.SelectFillBlankProblem;

import java.util.List;

import coursewidget.ProblemAdapter;
import resources.ResourceUtil;

public final class SelectFillBlankView extends BaseCourseView {

    public final ProblemAdapter fillBlankView;

    public SelectFillBlankView(Context context) {
        super(context);
        fillBlankView = new ProblemAdapter(getContext());
        // The listener receives an untyped value, which is cast to a list of strings before it is
        // reported.
        fillBlankView.setUserAnswerChangedListener((newestUserAnswer) -> {
            onUserAnswerChanged((List<String>) newestUserAnswer);
        });
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public List<String> getUserAnswer() {
        return fillBlankView.getUserAnswer();
    }

    @Override
    public final int getCardBackgroundColor() {
        return ResourceUtil.getColor(R.color.course_content_element_card_background_color);
    }

    @Override
    public final View createContentView(Context context) {
        return fillBlankView;
    }

    @Override
    public final void bindMetadata(BaseCourseMetadata data) {
        final SelectFillBlankProblem specialProblem = (SelectFillBlankProblem) data;

        resetView();
        specialProblem.loadContent(new ProblemDataCallback(this, specialProblem));
    }
}
