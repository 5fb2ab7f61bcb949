// Stand-in for Material's TextInputLayout: Material is replaced, and the app's end-icon delegate (c_2) reads members the real one keeps private.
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
    public EditText h;
    public final LinkedHashSet<f_2> h0_3 = new LinkedHashSet<>();
    public final LinkedHashSet<g_2> l0 = new LinkedHashSet<>();
    public final CheckableImageButton k0;
    public ColorStateList m0_3;
    private int endIconMode;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        k0 = new CheckableImageButton(context);
        k0.setVisibility(GONE);
        super.addView(k0, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof EditText)) {
            super.addView(child, index, params);
            return;
        }
        super.addView(child, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        h = (EditText) child;
        for (f_2 listener : h0_3) {
            listener.a(this);
        }
    }

    public EditText getEditText() {
        return h;
    }

    public void setEndIconMode(int mode) {
        int previous = endIconMode;
        endIconMode = mode;
        if (mode == 1) {
            new c_2(this).a();
        }
        for (g_2 listener : l0) {
            listener.a(this, previous);
        }
    }

    public void k(CheckableImageButton view, ColorStateList tint) {
        if (tint != null && view.getDrawable() != null) {
            view.getDrawable().mutate().setTint(tint.getColorForState(view.getDrawableState(), tint.getDefaultColor()));
        }
    }

    public void setEndIconVisible(boolean visible) {
        k0.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEndIconCheckable(boolean checkable) {
        k0.setCheckable(checkable);
    }

    public void setEndIconDrawable(Drawable drawable) {
        k0.setImageDrawable(drawable);
    }

    public void setEndIconContentDescription(CharSequence description) {
        k0.setContentDescription(description);
    }

    public void setEndIconOnClickListener(View.OnClickListener listener) {
        k0.setOnClickListener(listener);
    }

    /** Called when an EditText is attached. */
    public interface f_2 {
        void a(TextInputLayout layout);
    }

    /** Called when the end-icon mode changes, with the previous mode. */
    public interface g_2 {
        void a(TextInputLayout layout, int previousMode);
    }
}
