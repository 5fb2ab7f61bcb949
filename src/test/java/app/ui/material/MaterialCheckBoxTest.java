/*
 * Checks where a MaterialCheckBox gets its button tint: from an explicit buttonTint attribute, or
 * otherwise from the app theme's colours. It also checks that turning off material theme colours
 * leaves no tint list when an attribute tint was given.
 */
package app.ui.material;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;

import com.prinovik.ccoding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    /**
     * State sets used to query the tint list; only the enabled and checked flags matter here.
     */
    private static final int[] ENABLED_CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    private static final int[] ENABLED_UNCHECKED = {android.R.attr.state_enabled};

    /**
     * The theme is set before the box is constructed, so its context resolves AppTheme attributes;
     * the box is then attached as the content view.
     */
    private static MaterialCheckBox attached(AttributeSet attrs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        MaterialCheckBox box = new MaterialCheckBox(activity, attrs);
        activity.setContentView(box);
        return box;
    }

    @Test public void tintFromTheAttributeWins() {
        MaterialCheckBox box = attached(Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#FF0000").build());
        assertEquals(Color.RED, box.getButtonTintList().getColorForState(ENABLED_CHECKED, 0));
        box.setUseMaterialThemeColors(false);
        assertNull(box.getButtonTintList());
    }

    @Test public void withoutTheAttributeTheThemeColorsGiveTheTint() {
        MaterialCheckBox box = attached(null);
        // With no attribute, checked and enabled resolves to 0xFFFF7043 and unchecked and enabled
        // to 0xFF757575; the default 0 would be returned only if no state matched.
        assertEquals(0xFFFF7043, box.getButtonTintList().getColorForState(ENABLED_CHECKED, 0));
        assertEquals(0xFF757575, box.getButtonTintList().getColorForState(ENABLED_UNCHECKED, 0));
    }
}
