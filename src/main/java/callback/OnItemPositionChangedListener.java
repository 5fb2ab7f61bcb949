/*
 * Callback for an item that moves from one list position to another.
 */
package callback;

public interface OnItemPositionChangedListener {
    void onItemPositionChanged(int fromPos, int to);
}
