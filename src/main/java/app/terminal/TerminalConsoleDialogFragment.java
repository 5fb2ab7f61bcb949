/*
 * Shows a terminal console inside a dialog. The fragment builds one console view in its
 * constructor and returns that same view every time content is created. The view's bottom button
 * closes the dialog, while the theme and title come from app resources.
 */
package app.terminal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import metrics.ScreenMetrics;

import checks.ParamCheck;

import dialog.BaseDialogFragment;

import widget.BtnClickListener;

public final class TerminalConsoleDialogFragment extends BaseDialogFragment {
    public final TerminalConsoleView consoleView;

    public TerminalConsoleDialogFragment(Context context) {
        ParamCheck.checkParam("context", context);
        super();
        // The console is created and set up once per fragment, so every later createContentView
        // returns the same instance.
        TerminalConsoleView terminalConsoleView = new TerminalConsoleView(context);
        terminalConsoleView.setUp();
        terminalConsoleView.setBtnClickListener(new BtnClickListener() {
            @Override public final void onClick(View view) {
                ParamCheck.checkParam("btn", view);
                TerminalConsoleDialogFragment.this.dismissDialog(false, false);
            }
        });
        consoleView = terminalConsoleView;
    }

    @Override public final int getThemeResId() {
        return com.prinovik.ccoding.R.style.TerminalConsoleDialogFragment;
    }

    @Override public final String getTitle() {
        return ScreenMetrics.getString(com.prinovik.ccoding.R.string.terminal_console_dialog_title);
    }

    @Override public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ParamCheck.checkParam("inflater", layoutInflater);
        // The console view is reused, so detach it from any previous parent first.
        ViewParent parent = consoleView.getParent();
        // A parent that is not a ViewGroup is treated as no parent. Returning a view that is still
        // attached elsewhere would make Android throw when the dialog adds it as a child.
        ViewGroup viewGroup_ = (ViewGroup) (parent instanceof ViewGroup ? parent : null);
        if (viewGroup_ != null) {
            viewGroup_.removeView(consoleView);
        }
        return consoleView;
    }
}
