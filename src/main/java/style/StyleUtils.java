/*
 * Passes straight through to Context.obtainStyledAttributes. The caller owns the returned
 * TypedArray and must recycle it.
 */
package style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Styled attributes of a view. */
public class StyleUtils {
    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
