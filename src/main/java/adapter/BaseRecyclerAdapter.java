/*
 * Keeps the rows' items in one list and wraps each subclass-built RecyclerItemHolder in a Holder.
 * Binding hands the position and item to that holder, and a tap looks the item up again.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over {@link #dataSet} whose rows are {@link RecyclerItemHolder} views; a row tap goes to clickHandler and onItemClickListener. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.Holder> {
    public final List<T> dataSet = new ArrayList<>();
    public OnItemClickListener clickHandler;
    public OnItemClickListener onItemClickListener;

    public abstract RecyclerItemHolder onCreateViewHolder(int viewType, RecyclerView parent);

    /**
     * Replaces the whole list; with notify false the caller must notify the view itself before it
     * shows the new items.
     */
    public synchronized void setItems(boolean notify, List<? extends T> items) {
        dataSet.clear();
        dataSet.addAll(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is cast to RecyclerView, so this adapter only works when attached to a
        // RecyclerView.
        Holder holder = newHolder(onCreateViewHolder(viewType, (RecyclerView) parent));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so a moved row reports its current
            // index; NO_POSITION, a row being removed, skips both listeners.
            int position = holder.getAdapterPosition();
            // clickHandler runs before onItemClickListener; either may be null.
            for (OnItemClickListener listener : new OnItemClickListener[] {clickHandler, onItemClickListener}) {
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position, dataSet.get(position));
                }
            }
        });
        return holder;
    }

    protected Holder newHolder(RecyclerItemHolder item) {
        return new Holder(item);
    }

    @Override public void onBindViewHolder(Holder holder, int position) {
        holder.item.bindWithPosition(position, dataSet.get(position));
    }

    @Override public int getItemCount() {
        return dataSet.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RecyclerItemHolder item;

        public Holder(RecyclerItemHolder item) {
            super(item.getItemView());
            this.item = item;
        }
    }
}
