package widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhidian.basic.view.BasicTextView;

/** A small label; its text and colours come from the layout. */
public class BaseTagView extends BasicTextView {
    public BaseTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
