package recycler;

import adapter.RecyclerItemHolder;

/** A row of a BaseListAdapter: the adapter's bind reaches onBindItem, whose default hands on to setItemData. */
public interface ItemView extends RecyclerItemHolder {
    @Override default void bind(int position, Object data) {
        onBindItem(position, data);
    }

    default void onBindItem(int position, Object data) {
        setItemData(data);
    }

    default void setItemData(Object data) {
    }
}
