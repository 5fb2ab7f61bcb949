/*
 * Check box whose button tint comes either from a styled attribute or from a four-state list built
 * from theme colors. The constructor reads both settings, onAttachedToWindow applies the theme
 * list only when no tint was set, and setUseMaterialThemeColors switches it on or off later.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import core.ScreenMetrics;

import styleable.CheckBoxStyleable;

import com.prinovik.ccoding.R;

import style.StyleUtils;

import color.ColorStateListUtils;

import theme.ThemeOverlayWrapper;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Order matters because ColorStateList uses the first matching row, and a negative attribute
     * means that state must be off. The rows cover enabled or disabled times checked or unchecked
     * and line up with colors[0] to colors[3].
     */
    public static final int[][] stateList = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(ThemeOverlayWrapper.wrap(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        Context themedContext = getContext();
        // Read through getContext(), which returns the context wrapped in the super call, so the
        // wrapped theme reaches these values. recycle() below hands the pooled array back.
        TypedArray attributes = StyleUtils.obtainStyledAttributes(themedContext, attributeSet, CheckBoxStyleable.ATTRS, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (attributes.hasValue(0)) {
            setButtonTintList(ColorStateListUtils.getColorStateList(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so the theme colors resolved at first use stay in effect even if
        // the theme changes later.
        if (this.materialTintList == null) {
            int[][] states = stateList;
            int[] colors = new int[4];
            int colorControlActivated = ScreenMetrics.resolveColor(this, R.attr.colorControlActivated);
            int colorSurface = ScreenMetrics.resolveColor(this, R.attr.colorSurface);
            int colorOnSurface = ScreenMetrics.resolveColor(this, R.attr.colorOnSurface);
            colors[0] = ScreenMetrics.layerColor(colorSurface, colorControlActivated, 1.0f);
            colors[1] = ScreenMetrics.layerColor(colorSurface, colorOnSurface, 0.54f);
            colors[2] = ScreenMetrics.layerColor(colorSurface, colorOnSurface, 0.38f);
            colors[3] = ScreenMetrics.layerColor(colorSurface, colorOnSurface, 0.38f);
            this.materialTintList = new ColorStateList(states, colors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint set from the first styleable attribute in the constructor wins, and the theme
        // list is used only when none was set.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also drops any tint that came from
        // attributes.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
