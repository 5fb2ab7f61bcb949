/*
 * A dialog whose whole content is a CompileInfoView, exposed as infoView.
 */
package info;

import android.app.Dialog;
import android.content.Context;

/** Shows a compile's message. */
public class CompileInfoDialog extends Dialog {
    public final CompileInfoView infoView;

    public CompileInfoDialog(Context context) {
        super(context);
        infoView = new CompileInfoView(context);
        setContentView(infoView);
    }
}
