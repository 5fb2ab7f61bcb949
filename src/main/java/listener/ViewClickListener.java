package listener;

import android.view.View;

import app.privacy.PrivacyDialog;
import ui.problemcase.ClickDispatcher;

/** Clicks by kind (its own numbering): 1 the privacy dialog's deny button. */
public class ViewClickListener extends ClickDispatcher {
    public ViewClickListener(Object target, int kind) {
        super(target, kind);
    }

    @Override public void onClick(View view) {
        if (kind == 1) answer((PrivacyDialog) target, false);
    }
}
