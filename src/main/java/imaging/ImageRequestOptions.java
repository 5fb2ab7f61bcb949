package imaging;

import com.bumptech.glide.request.RequestOptions;

/** The app's Glide request options: Glide's defaults. */
public class ImageRequestOptions extends RequestOptions {
}
