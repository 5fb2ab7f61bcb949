/*
 * Binds each row's ImageView to one URL and starts an ImageLoader load. The bitmap is posted back
 * through TaskRunner kind 9 only if the row still shows that URL.
 */
package gallery;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.task.TaskRunner;
import tools.ImageLoader;

/** Images by URL, each loaded off the main thread into its row. */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public final List<String> urls;

    public ImageAdapter(List<String> urls) {
        this.urls = urls;
    }

    @Override public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setAdjustViewBounds(true);
        return new ImageViewHolder(view);
    }

    @Override public void onBindViewHolder(ImageViewHolder holder, int position) {
        String url = urls.get(position);
        holder.url = url;
        // Without this, a recycled row would show its previous image until the new one arrives.
        holder.imageView.setImageDrawable(null);
        ImageLoader.load(url, new ImageLoader.ImageLoadCallback() {
            @Override public void onLoaded(String loadedUrl, Bitmap bitmap) {
                // The holder may have been recycled and bound to another URL by now, so a bitmap
                // for the old URL is dropped.
                if (loadedUrl.equals(holder.url)) holder.imageView.post(new TaskRunner(9, holder, bitmap));
            }

            // A failed load leaves the row empty.
            @Override public void onLoadFailed(String failedUrl, Exception e) {
            }
        });
    }

    @Override public int getItemCount() {
        return urls.size();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        /**
         * Volatile because the load callback may read it from another thread.
         */
        public volatile String url;

        ImageViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
