/*
 * Sets the details' height to zero through its layout params. Writing the params back requests the
 * new layout, and ResultClickListener then reads the zero height as closed.
 */
package ui.problemcase;

import android.view.View;
import android.view.ViewGroup;

import com.prinovik.ccoding.R;

/** Collapses a result card's details before they were ever laid out. */
public class ShowResultRunnable implements Runnable {
    private final CaseVerifyResultView view;

    public ShowResultRunnable(CaseVerifyResultView view) {
        this.view = view;
    }

    @Override public void run() {
        View details = view.findViewById(R.id.problem_case_detail_view_wrapper);
        ViewGroup.LayoutParams params = details.getLayoutParams();
        params.height = 0;
        details.setLayoutParams(params);
    }
}
