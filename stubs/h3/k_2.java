// Stand-in for Material's EndIconDelegate (renamed helper): Material is replaced (CONVENTIONS.md "Libraries").
package h3;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class k_2 {
    public final TextInputLayout a;
    public final Context b;
    public final CheckableImageButton c;

    public k_2(TextInputLayout layout) {
        a = layout;
        b = layout.getContext();
        c = layout.k0;
    }

    public abstract void a();
}
