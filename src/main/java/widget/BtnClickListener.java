package widget;

import android.view.View;

/** Hears a tap on a bottom button: override either name. */
public interface BtnClickListener {
    default void onClick(View btn) {
        onBtnClick(btn);
    }

    default void onBtnClick(View btn) {
    }
}
