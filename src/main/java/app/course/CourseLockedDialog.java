/*
 * Cancelable dialog telling the user a course is locked, with a tips text and a single confirm
 * button that closes it. createContentView builds a LockedDialogContentView, whose overrides
 * supply the confirm label and tips view, and attaches a listener that dismisses this dialog.
 */
package app.course;

import android.content.Context;
import android.view.View;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicTextView;

import dialog.BaseDialog;

import core.ScreenMetrics;

import res.ResourceUtil;

import widget.BtnClickListener;
import widget.ContentDialogView;

public final class CourseLockedDialog extends BaseDialog<CourseLockedDialog> {

    public CourseLockedDialog(Context context) {

        super(context);
        setCancelable(true);
    }

    @Override
    public final int getDialogStyle() {
        return 0;
    }

    @Override
    public final CharSequence getTitle() {
        return ResourceUtil.getString(R.string.course_locked_dialog_title);
    }

    @Override
    public final View createContentView() {
        Context context = getContext();

        ContentDialogView lockedDialogContentView = new LockedDialogContentView(context);
        // The anonymous inner class can reach CourseLockedDialog.this, so a tap on the content
        // view's button dismisses the dialog.
        lockedDialogContentView.setBtnClickListener(new BtnClickListener() {
            @Override
            public final void onBtnClick(View btn) {
                CourseLockedDialog.this.dismiss();
            }
        });
        return lockedDialogContentView;
    }

    public static final class LockedDialogContentView extends ContentDialogView {

        public LockedDialogContentView(Context context) {

            super(context);
        }

        @Override
        public final BasicTextView getConfirmView() {
            // Reuses the base confirm view and only changes its label, so all other styling comes
            // from ContentDialogView. The text is set again on every call.
            BasicTextView confirmView = super.getConfirmView();
            confirmView.setText(ResourceUtil.getString(R.string.course_locked_dialog_confirm_text));
            return confirmView;
        }

        @Override
        public final View createTipsView() {
            BasicTextView basicTextView = new BasicTextView(getContext());
            basicTextView.setGravity(17);
            basicTextView.setText(ResourceUtil.getString(R.string.course_locked_dialog_tips_content));
            // The same tipsPadding goes on all four sides around the centered text.
            int padding = ScreenMetrics.tipsPadding;
            basicTextView.setPadding(padding, padding, padding, padding);
            return basicTextView;
        }
    }
}
