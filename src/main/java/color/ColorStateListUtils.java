/*
 * Prefers a colour resource referenced by the attribute, loaded through AppCompatResources, and
 * falls back to the attribute's own colour state list when it gives no resource id (id 0).
 */
package color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/** Colour state lists from styled attributes. */
public class ColorStateListUtils {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int id = attributes.getResourceId(index, 0);
        return id != 0 ? AppCompatResources.getColorStateList(context, id) : attributes.getColorStateList(index);
    }
}
