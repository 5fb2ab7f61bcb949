/*
 * Receives a loaded text, or the error kind that stopped the load.
 */
package textloader;

import errortype.LoadErrorType;

public interface TextLoadListener {
    void onLoaded(String text);

    void onLoadFailed(LoadErrorType type);
}
