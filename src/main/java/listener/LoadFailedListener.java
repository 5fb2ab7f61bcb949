/*
 * Callback told which kind of failure stopped a load.
 */
package listener;

import loading.LoadFailedType;

public interface LoadFailedListener {
    void onLoadFailed(LoadFailedType type);
}
