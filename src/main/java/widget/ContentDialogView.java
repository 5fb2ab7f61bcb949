/*
 * Vertical dialog body with a tips view and, below it, a centred, full-width confirm label in the
 * primary colour. Taps on the label go to whichever BtnClickListener is set at that moment.
 * Subclasses can override createTipsView; the base version adds an empty View.
 */
package widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.VerticalLinearLayout;

import core.ScreenMetrics;

/** A dialog body: the tips view above one confirm button that calls the BtnClickListener. */
public class ContentDialogView extends VerticalLinearLayout {
    private BasicTextView confirmView;
    private BtnClickListener btnClickListener;

    public ContentDialogView(Context context) {
        super(context);
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialised.
        addView(createTipsView());
        addView(getConfirmView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View createTipsView() {
        return new View(getContext());
    }

    public BasicTextView getConfirmView() {
        // Created once on first use; later calls return the same view, so subclasses can restyle
        // it.
        if (confirmView == null) {
            confirmView = new BasicTextView(getContext());
            confirmView.setGravity(Gravity.CENTER);
            confirmView.setPadding(0, ScreenMetrics.tipsPadding, 0, ScreenMetrics.tipsPadding);
            confirmView.setTextColor(getContext().getColor(R.color.colorPrimary));
            confirmView.setOnClickListener(view -> {
                if (btnClickListener != null) btnClickListener.onClick(view);
            });
        }
        return confirmView;
    }

    public void setBtnClickListener(BtnClickListener listener) {
        btnClickListener = listener;
    }
}
