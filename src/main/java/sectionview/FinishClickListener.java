package sectionview;

import android.view.View;

import com.prinovik.vide.learn.course.show.SectionPageFinishView;

/** Hands a finish button tap to its bar's listener, if one is set. */
public class FinishClickListener implements View.OnClickListener {
    private final SectionPageFinishView view;

    public FinishClickListener(SectionPageFinishView view) {
        this.view = view;
    }

    @Override public void onClick(View v) {
        SectionPageFinishView.OperateBtnClickListener listener = view.getOperateBtnClickListener();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
