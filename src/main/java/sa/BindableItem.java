package sa;

import android.view.View;

import adapter.RecyclerItemHolder;

/** A list row that is its own view and binds under both names. */
public interface BindableItem extends RecyclerItemHolder {
    @Override View getItemView();

    @Override void bind(int position, Object data);

    @Override void bind(Object data);
}
