// Stand-in for Material's EndIconDelegate: Material is replaced.
package com.google.android.material.textfield;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;

public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(TextInputLayout layout) {
        textInputLayout = layout;
        context = layout.getContext();
        endIconView = layout.endIconView;
    }

    public abstract void initialize();
}
