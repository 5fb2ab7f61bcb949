package color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/** Colour state lists from styled attributes. */
public class ColorStateListUtils {
    /** The colour or colour-list resource at index, or the plain colour written there. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int id = attributes.getResourceId(index, 0);
        return id != 0 ? AppCompatResources.getColorStateList(context, id) : attributes.getColorStateList(index);
    }
}
