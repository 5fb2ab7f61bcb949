// Stand-in for Material's CheckableImageButton (the text field's end icon): Material is replaced.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.Checkable;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton implements Checkable {
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private boolean checked;
    /**
     * checkable starts false here, so setChecked and toggle do nothing until setCheckable(true) is
     * called; Material's button starts checkable.
     */
    private boolean checkable;

    public CheckableImageButton(Context context) {
        super(context);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override public void setChecked(boolean checked) {
        if (checkable && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override public boolean isChecked() {
        return checked;
    }

    @Override public void toggle() {
        setChecked(!checked);
    }

    @Override public int[] onCreateDrawableState(int extraSpace) {
        return checked ? mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CHECKED) : super.onCreateDrawableState(extraSpace);
    }
}
