package adapter;

import android.view.View;

/** A list row that is its own view. Bind names come in two sets; each default hands on to the next. */
public interface RecyclerItemHolder {
    View getItemView();

    default void bindWithPosition(int position, Object data) {
        bind(position, data);
    }

    default void bind(int position, Object data) {
        bind(data);
    }

    default void bind(Object data) {
        setData(data);
    }

    default void setData(Object data) {
    }
}
