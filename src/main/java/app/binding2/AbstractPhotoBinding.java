/*
 * Exposes one zoomable PhotoView from a layout. A subclass sets it once through the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPhotoBinding extends ViewDataBinding {
    public final com.github.chrisbanes.photoview.PhotoView photoView;

    protected AbstractPhotoBinding(Object bindingComponent, View root, int localFieldCount
                                   , com.github.chrisbanes.photoview.PhotoView photoView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }



}
