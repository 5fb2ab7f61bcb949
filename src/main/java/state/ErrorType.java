package state;

import com.prinovik.ccoding.R;

/** A failed load as shown to the user. */
public enum ErrorType {
    NETWORK_ERROR(R.string.network_error_tip), DATA_ERROR(R.string.data_error_tip);

    public final int messageResId;

    ErrorType(int messageResId) {
        this.messageResId = messageResId;
    }
}
