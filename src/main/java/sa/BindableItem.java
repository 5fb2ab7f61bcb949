package sa;

import android.view.View;

/** A list row that is its own view. */
public interface BindableItem {
    View getItemView();

    void bind(int position, Object data);

    void bind(Object data);
}
