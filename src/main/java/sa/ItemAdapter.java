package sa;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter whose rows are {@link BindableItem} views. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    public final List<Object> dataSet = new ArrayList<>();

    public abstract BindableItem createItemView(int viewType, RecyclerView parent);

    public void bindItem(ViewHolder holder, Object item, int position) {
    }

    public void setItems(boolean notify, List<?> items) {
        dataSet.clear();
        dataSet.addAll(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createItemView(viewType, (RecyclerView) parent));
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = dataSet.get(position);
        bindItem(holder, item, position);
        holder.bindable.bind(position, item);
    }

    @Override public int getItemCount() {
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final BindableItem bindable;

        public ViewHolder(BindableItem bindable) {
            super(bindable.getItemView());
            this.bindable = bindable;
        }
    }
}
