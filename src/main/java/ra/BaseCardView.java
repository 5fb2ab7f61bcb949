/*
 * A CardView subclass with only the code-creation constructor.
 */
package ra;

import android.content.Context;

import androidx.cardview.widget.CardView;

/** The app's card. */
public class BaseCardView extends CardView {
    public BaseCardView(Context context) {
        super(context);
    }
}
