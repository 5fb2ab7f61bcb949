/*
 * Shows local image files in cells of equal height, decoding each file at a reduced size when it
 * is bound. A tap runs TaskRunnable kind 0 with the holder and its item.
 */
package images;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.tasks.TaskRunnable;

/** A grid of images; a tap on a row hands its item to the click listener's host. */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ItemHolder> {
    public final List<ImageItem> items;
    public ItemClickListener clickListener;

    public ImageAdapter(List<ImageItem> items) {
        this.items = items;
    }

    public interface ItemClickListener {
    }

    public static class ImageItem {
        public final String path;

        public ImageItem(String path) {
            this.path = path;
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageAdapter adapter;
        public ImageItem item;

        public ItemHolder(ImageAdapter adapter, ImageView view) {
            super(view);
            this.adapter = adapter;
            // item is read when the tap happens, so it is whichever item was bound last.
            view.setOnClickListener(v -> new TaskRunnable(0, this, item).run());
        }
    }

    @Override public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cell height is a third of the parent's width, so a width of 1080 gives 360.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, parent.getWidth() / 3));
        return new ItemHolder(this, view);
    }

    @Override public void onBindViewHolder(ItemHolder holder, int position) {
        holder.item = items.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the image's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(holder.item.path, options);
        // The image is shrunk by its shorter side divided by the cell height, so 4000x3000 into
        // 360 gives 8. Both max calls keep the value at least 1 and avoid dividing by zero when
        // the height is 0. BitmapFactory rounds the value down to a power of two.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, holder.itemView.getLayoutParams().height));
        options.inJustDecodeBounds = false;
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(holder.item.path, options));
    }

    @Override public int getItemCount() {
        return items.size();
    }
}
