package app.image;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Creates drawables for the decoded images it can handle.
 */
public interface DrawableFactory {

    /**
     * Decides whether createDrawable may be used for this image.
     */
    boolean canHandle(CloseableImage image);

    Drawable createDrawable(CloseableImage image);
}
