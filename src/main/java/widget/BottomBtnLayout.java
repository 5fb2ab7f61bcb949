/*
 * Vertical layout with a stretching content frame above a full-width button. Subclasses supply the
 * content view and button text, and setUp must run once after construction to add them.
 */
package widget;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** A content area above one bottom button. */
public abstract class BottomBtnLayout extends LinearLayout {
    public final FrameLayout contentFrame;
    public final Button bottomBtn;
    private BtnClickListener btnClickListener;

    public BottomBtnLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentFrame = new FrameLayout(context);
        bottomBtn = new Button(context);
        bottomBtn.setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set before or after setUp.
            if (btnClickListener != null) btnClickListener.onClick(v);
        });
    }

    public abstract android.view.View getContentView();

    public abstract CharSequence getBottomBtnText();

    public void setUp() {
        contentFrame.addView(getContentView());
        // Weight 1 gives the content the leftover height, while the button keeps its wrapped
        // height with weight 0.
        addView(contentFrame, new LayoutParams(-1, -2, 1));
        bottomBtn.setText(getBottomBtnText());
        addView(bottomBtn, new LayoutParams(-1, -2, 0));
    }

    public void setBtnClickListener(BtnClickListener listener) {
        btnClickListener = listener;
    }
}
