/*
 * Concrete binding for the single-image layout: the constructor maps the view, stores it in the
 * base icon field and marks everything dirty. No variables are bound, so a rebind only clears the
 * flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageBinding extends ImageBaseBinding {

  /**
   * Starts with all bits set; the constructor's call to invalidateAll replaces this with 0x1.
   */
  private long dirtyFlags = -1;

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = null;

  public ImageBinding(DataBindingComponent bindingComponent, View root
  ) {
    // mapBindings collects a single slot with no include or id tables, and the image view itself
    // is slot 0.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 1, includedLayouts, viewIds)
    );
  }

  private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[0]
    );
    this.icon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
