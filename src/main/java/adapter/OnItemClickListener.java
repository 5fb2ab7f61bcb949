/*
 * Row tap callback: the tapped view, its adapter position and item.
 */
package adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int pos, Object data);
}
