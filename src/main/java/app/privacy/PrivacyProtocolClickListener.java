package app.privacy;

import com.prinovik.ccoding.R;

/** Opens the privacy policy (the privacy_protocol_url page) from the privacy dialog. */
public class PrivacyProtocolClickListener extends UserProtocolClickListener {
    public PrivacyProtocolClickListener(PrivacyDialog dialog) {
        super(dialog, R.string.privacy_protocol_url);
    }
}
