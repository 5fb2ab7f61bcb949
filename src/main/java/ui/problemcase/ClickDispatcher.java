package ui.problemcase;

import android.view.View;

import app.privacy.PrivacyDialog;

/** Clicks by kind: 1 the privacy dialog's agree button. */
public class ClickDispatcher implements View.OnClickListener {
    protected final Object target;
    protected final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override public void onClick(View view) {
        if (kind == 1) answer((PrivacyDialog) target, true);
    }

    /** Closes the privacy dialog and tells its callback whether the user agreed. */
    protected static void answer(PrivacyDialog dialog, boolean agreed) {
        dialog.dismiss();
        if (dialog.callback == null) return;
        if (agreed) dialog.callback.onAgree(dialog);
        else dialog.callback.onDeny(dialog);
    }
}
