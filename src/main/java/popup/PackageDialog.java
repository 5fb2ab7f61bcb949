/*
 * Wraps an AlertDialog with an open button and a cancel button. confirmAction is read at click
 * time, so it may be set after construction but must be non-null before a confirm.
 */
package popup;

import android.app.Activity;
import android.app.AlertDialog;

import com.prinovik.ccoding.R;

/** Asks to open a package; confirming runs confirmAction. */
public class PackageDialog {
    public final AlertDialog dialog;
    public Runnable confirmAction;

    public PackageDialog(Activity activity, String message) {
        dialog = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.open_package_btn_text, (d, which) -> confirmAction.run())
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    public void show() {
        dialog.show();
    }
}
