package course.view;

import com.prinovik.vide.learn.course.metadata.SelectFillBlankProblem;

import java.util.List;

/** Gives a loaded fill-blank problem to its view's widget, or shows the view's failure look. */
public class ProblemDataCallback {
    private final SelectFillBlankView view;

    public ProblemDataCallback(SelectFillBlankView view, SelectFillBlankProblem problem) {
        this.view = view;
    }

    public void onLoaded(String text, List<String> options) {
        view.fillBlankView.setProblem(text, options);
        view.showContent();
    }

    public void onFailed() {
        view.showLoadFailed();
    }
}
