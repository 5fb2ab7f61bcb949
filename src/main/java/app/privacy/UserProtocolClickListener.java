/*
 * Opens a web page in a viewing app through an ACTION_VIEW intent started from the dialog's
 * context; the page address is read from a string resource.
 */
package app.privacy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinovik.ccoding.R;

/** Opens the user agreement (the user_protocol_url page) from the privacy dialog. */
public class UserProtocolClickListener implements View.OnClickListener {
    private final PrivacyDialog dialog;
    private final int urlResId;

    public UserProtocolClickListener(PrivacyDialog dialog) {
        this(dialog, R.string.user_protocol_url);
    }

    /**
     * Package-private, so subclasses in this package can pick another page's resource.
     */
    UserProtocolClickListener(PrivacyDialog dialog, int urlResId) {
        this.dialog = dialog;
        this.urlResId = urlResId;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.getContext().getString(urlResId)));
        dialog.getContext().startActivity(intent);
    }
}
