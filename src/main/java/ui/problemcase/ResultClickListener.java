/*
 * Judges the detail panel as open by its current height, so a panel collapsed to zero height
 * counts as closed, which is how ShowResultRunnable leaves it. Both directions animate over 200
 * ms.
 */
package ui.problemcase;

import android.view.View;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.animation.ViewAnimationWrapper;

/** A tap on a result card opens or closes its details and turns the arrow; ignored while masked. */
public class ResultClickListener implements View.OnClickListener {
    private final CaseVerifyResultView view;

    public ResultClickListener(CaseVerifyResultView view) {
        this.view = view;
    }

    @Override public void onClick(View v) {
        // While the mask is visible, the toggle is blocked.
        if (view.findViewById(R.id.problem_case_verify_result_view_mask).getVisibility() == View.VISIBLE) {
            return;
        }
        View details = view.findViewById(R.id.problem_case_detail_view_wrapper);
        boolean open = details.getHeight() > 0;
        ViewAnimationWrapper wrapper = new ViewAnimationWrapper(details);
        if (open) {
            wrapper.dismissWithBottomToTopAnimation(200L);
        } else {
            wrapper.showWithTopToBottomAnimation(200L, null);
        }
        // The arrow at 180° marks an open panel and at 0° a closed one.
        view.findViewById(R.id.problem_case_verify_result_shrink_view).setRotation(open ? 0f : 180f);
    }
}
