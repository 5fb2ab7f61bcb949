package ui.problemcase;

import androidx.recyclerview.widget.RecyclerView;

import sa.BindableItem;
import sa.ItemAdapter;

/** The list of a problem's test cases, one result card each. */
public class CaseAdapter extends ItemAdapter {
    @Override public BindableItem createItemView(int viewType, RecyclerView parent) {
        return new CaseVerifyResultView(parent.getContext());
    }

    /** A case: its 0-based index, its result once judged, and 0 (not verified), 1 (verifying) or finished. */
    public static class CaseItem {
        public final int index;
        public CaseJudgeResult judgeResult;
        public int verifyState;

        public CaseItem(int index, CaseJudgeResult judgeResult, int verifyState) {
            this.index = index;
            this.judgeResult = judgeResult;
            this.verifyState = verifyState;
        }
    }
}
