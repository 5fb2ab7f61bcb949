/*
 * Load error kinds, each carrying the string resource shown for it.
 */
package status;

import com.prinovik.ccoding.R;

public enum ErrorType {
    DATA_ERROR(R.string.data_error_tip);

    public final int messageResId;

    ErrorType(int messageResId) {
        this.messageResId = messageResId;
    }
}
