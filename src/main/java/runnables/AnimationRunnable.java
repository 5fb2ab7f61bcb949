package runnables;

import com.prinovik.vide.learn.course.show.SectionProblemCheckView;

/** A posted view animation; kind 3 folds a problem check bar's wrong-answer tip away at once. */
public class AnimationRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public AnimationRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void run() {
        if (kind == 3) {
            ((SectionProblemCheckView) target).animationWrapper.dismissWithBottomToTopAnimation(0L, null);
        }
    }
}
