/*
 * Lays out a terminal console as the content of a bottom-button layout. The button text is read
 * from resources, and focus moves to the console whenever the view is attached to a window.
 */
package app.terminal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import metrics.ScreenMetrics;

import com.pelvimex.vide_terminal.java.JavaConsoleView;
import com.prinovik.ccoding.R;

import checks.ParamCheck;

import res.ResourceUtil;

import widget.BottomBtnLayout;

public final class TerminalConsoleView extends BottomBtnLayout {
    public final JavaConsoleView console;

    public TerminalConsoleView(Context context) {
        ParamCheck.checkParam("context", context);
        super(context);
        // The console is built from this layout's context before its layout parameters are
        // replaced; getConsoleView returns this same instance.
        console = new JavaConsoleView(getContext(), null);
        ViewGroup.LayoutParams layoutParams = ScreenMetrics.layoutParamsOf(console);
        View consoleView = getConsoleView();
        // New frame layout parameters keep the console's width and height but add the shared
        // horizontal margin on the start and end sides, so the margins follow layout direction.
        ViewGroup.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        marginLayoutParams.setMarginStart(ScreenMetrics.horizontalMargin);
        marginLayoutParams.setMarginEnd(ScreenMetrics.horizontalMargin);
        consoleView.setLayoutParams(marginLayoutParams);
    }

    @Override public final View getContentView() {
        return console;
    }

    @Override public CharSequence getBottomBtnText() {
        // A null string fails the value check instead of being returned as the button text.
        String string = ResourceUtil.getString(R.string.dismiss_terminal_console_dialog_btn_text);
        ParamCheck.checkValue("getString(R.string.dismi\u2026_console_dialog_btn_text)", string);
        return string;
    }

    public final JavaConsoleView getConsoleView() {
        return console;
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus is requested each time the view is attached, so the console takes key input as
        // soon as it is shown.
        console.requestFocus();
    }
}
