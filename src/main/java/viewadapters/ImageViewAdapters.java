/*
 * Maps -1 to 0 before calling setImageResource, since 0 makes ImageView show no image; any other
 * id is set as is.
 */
package viewadapters;

import android.widget.ImageView;

/**
 * Binding adapter for an image given as a drawable resource. Resource 0, and -1 (an entry with no image, as
 * AppMenuType marks it), clear the image.
 */
public class ImageViewAdapters {
    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId == -1 ? 0 : resId);
    }
}
