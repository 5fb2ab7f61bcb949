/*
 * Routes view-holder creation to createItemView, passing the view type in its position parameter,
 * so every row is an ItemView.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerItemHolder;

/** A BaseRecyclerAdapter whose rows are ItemViews made by createItemView. */
public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter<T> {
    public abstract ItemView createItemView(int position, RecyclerView parent);

    @Override public RecyclerItemHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        return createItemView(viewType, parent);
    }
}
