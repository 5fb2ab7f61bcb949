/*
 * Kinds of load failure, each carrying the string resource of its tip.
 */
package loading;

import com.prinovik.ccoding.R;

public enum LoadFailedType {
    DATA_ERROR(R.string.data_error_tip), NETWORK_ERROR(R.string.network_error_tip);

    public final int messageResId;

    LoadFailedType(int messageResId) {
        this.messageResId = messageResId;
    }
}
