package viewadapters;

import android.widget.ImageView;

/**
 * Binding adapter for an image given as a drawable resource. Resource 0 clears the image.
 */
public class ImageViewAdapters {
    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
