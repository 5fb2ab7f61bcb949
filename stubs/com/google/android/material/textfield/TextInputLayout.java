// Stand-in for Material's TextInputLayout: Material is replaced, and the app's PasswordToggleEndIconDelegate reads members the real one keeps private.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

import java.util.LinkedHashSet;

/** A field with an EditText and an end icon; end-icon mode 1 is the password toggle. */
public class TextInputLayout extends LinearLayout {
    public EditText editText;
    public final LinkedHashSet<OnEditTextAttachedListener> editTextAttachedListeners = new LinkedHashSet<>();
    public final LinkedHashSet<OnEndIconChangedListener> endIconChangedListeners = new LinkedHashSet<>();
    public final CheckableImageButton endIconView;
    public ColorStateList endIconTintList;
    private int endIconMode;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        endIconView = new CheckableImageButton(context);
        endIconView.setVisibility(GONE);
        super.addView(endIconView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A second EditText replaces the first here, where Material throws an IllegalStateException;
     * the field goes in at index 0 with weight 1, ahead of the end icon.
     */
    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof EditText)) {
            super.addView(child, index, params);
            return;
        }
        super.addView(child, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editText = (EditText) child;
        for (OnEditTextAttachedListener listener : editTextAttachedListeners) {
            listener.onEditTextAttached(this);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEndIconMode(int mode) {
        int previous = endIconMode;
        endIconMode = mode;
        // Only mode 1 gets a delegate, and a new one on each call; any other mode only changes the
        // stored value, where Material would set up clear-text, dropdown or custom icons.
        if (mode == 1) {
            new PasswordToggleEndIconDelegate(this).initialize();
        }
        for (OnEndIconChangedListener listener : endIconChangedListeners) {
            listener.onEndIconChanged(this, previous);
        }
    }

    public void refreshIconDrawableState(CheckableImageButton view, ColorStateList tint) {
        if (tint != null && view.getDrawable() != null) {
            view.getDrawable().mutate().setTint(tint.getColorForState(view.getDrawableState(), tint.getDefaultColor()));
        }
    }

    public void setEndIconVisible(boolean visible) {
        endIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEndIconCheckable(boolean checkable) {
        endIconView.setCheckable(checkable);
    }

    public void setEndIconDrawable(Drawable drawable) {
        endIconView.setImageDrawable(drawable);
    }

    public void setEndIconContentDescription(CharSequence description) {
        endIconView.setContentDescription(description);
    }

    public void setEndIconOnClickListener(View.OnClickListener listener) {
        endIconView.setOnClickListener(listener);
    }

    /** Called when an EditText is attached. */
    public interface OnEditTextAttachedListener {
        void onEditTextAttached(TextInputLayout layout);
    }

    /** Called when the end-icon mode changes, with the previous mode. */
    public interface OnEndIconChangedListener {
        void onEndIconChanged(TextInputLayout layout, int previousMode);
    }
}
