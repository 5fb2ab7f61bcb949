/*
 * A dialog built in code: a vertical layout holding the message text and one button. A click on
 * the button runs TaskRunnable kind 4 with this dialog and the package path given at construction.
 * failureListener is a public field that callers assign.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinovik.ccoding.R;

import app.tasks.TaskRunnable;
import listener.FailureListener;

/** Tells of a failure; its button offers the package at packagePath. */
public class FailureDialog extends Dialog {
    public final Context hostContext;
    public final String message;
    public final Button packageBtn;
    public FailureListener failureListener;

    public FailureDialog(Context hostContext, String message, String packagePath) {
        super(hostContext);
        this.hostContext = hostContext;
        this.message = message;
        LinearLayout content = new LinearLayout(hostContext);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(hostContext);
        text.setText(message);
        content.addView(text);
        packageBtn = new Button(hostContext);
        packageBtn.setText(R.string.open_package_btn_text);
        // The path is captured by the lambda rather than kept in a field, so it is fixed for the
        // dialog's lifetime. run is called directly on the click rather than posted.
        packageBtn.setOnClickListener(v -> new TaskRunnable(4, this, packagePath).run());
        content.addView(packageBtn);
        setContentView(content);
    }
}
