package select;

import images.ImageAdapter;

/** The image grid's click listener; taps go to its host screen. */
public class ImageClickHandler implements ImageAdapter.ItemClickListener {
    public final Object host;

    public ImageClickHandler(Object host) {
        this.host = host;
    }
}
