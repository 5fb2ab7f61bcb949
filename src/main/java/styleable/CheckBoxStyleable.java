/*
 * Gives callers the check box's styleable attribute array; it is the generated array itself, not a
 * copy.
 */
package styleable;

import com.prinovik.ccoding.R;

/** MaterialCheckBox's attributes: 0 buttonTint, 1 useMaterialThemeColors. */
public class CheckBoxStyleable {
    public static final int[] ATTRS = R.styleable.MaterialCheckBox;
}
