/*
 * CardView subclass with the code and layout-inflation constructors; it adds no behaviour of its
 * own.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A card with rounded corners. */
public class RoundCardView extends CardView {
    public RoundCardView(Context context) {
        super(context);
    }

    public RoundCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
