/*
 * Builds the dialog's view the first time it is shown. onCreate places an 18sp title from
 * getTitle, padded on the top and sides only, above whatever createContentView returns, so a
 * subclass supplies just those two methods.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.VerticalLinearLayout;

import core.ScreenMetrics;

/** A dialog with the title from getTitle above the view from createContentView, built when it is first shown. */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public int getDialogStyle() {
        return 0;
    }

    public abstract CharSequence getTitle();

    public abstract View createContentView();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android throws if a window feature is requested after setContentView, so this must come
        // first. Dropping the system title leaves only the title that the layout draws itself.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        VerticalLinearLayout root = new VerticalLinearLayout(getContext());
        BasicTextView title = new BasicTextView(getContext());
        title.setText(getTitle());
        title.setTextSize(18);
        title.setPadding(ScreenMetrics.tipsPadding, ScreenMetrics.tipsPadding, ScreenMetrics.tipsPadding, 0);
        root.addView(title);
        root.addView(createContentView());
        setContentView(root);
    }
}
