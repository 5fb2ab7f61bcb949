/*
 * An adapter for BindableItem rows: createItemView receives the view type, and each holder is
 * wrapped as a ViewHolder that exposes its BindableItem. onBindViewHolder calls the bindItem hook
 * with the row's data before the base class binds.
 */
package sa;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerItemHolder;

/** The base list adapter for {@link BindableItem} rows, with a hook that runs before each bind. */
public abstract class ItemAdapter extends BaseRecyclerAdapter<Object> {
    public abstract BindableItem createItemView(int viewType, RecyclerView parent);

    public void bindItem(ViewHolder holder, Object item, int position) {
    }

    @Override public RecyclerItemHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        return createItemView(viewType, parent);
    }

    @Override protected Holder newHolder(RecyclerItemHolder item) {
        // Throws ClassCastException if the holder is not a BindableItem.
        return new ViewHolder((BindableItem) item);
    }

    @Override public void onBindViewHolder(Holder holder, int position) {
        // Running the hook before super lets a subclass adjust the row ahead of the base binding.
        bindItem((ViewHolder) holder, dataSet.get(position), position);
        super.onBindViewHolder(holder, position);
    }

    public static class ViewHolder extends Holder {
        public final BindableItem bindable;

        public ViewHolder(BindableItem bindable) {
            super(bindable);
            this.bindable = bindable;
        }
    }
}
