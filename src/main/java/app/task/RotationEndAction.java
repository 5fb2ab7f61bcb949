package app.task;

import ui.problemcase.CaseVerifyResultView;

/** Starts the next turn of a verifying card's spinning icon. */
public class RotationEndAction implements Runnable {
    private final CaseVerifyResultView view;

    public RotationEndAction(CaseVerifyResultView view) {
        this.view = view;
    }

    @Override public void run() {
        view.startRotationAnimation();
    }
}
