/*
 * Concrete binding for the back header layout: a frame layout root in slot 0 and the title text
 * view, found by id, in slot 1. With no data variables, a rebind only clears the dirty flag. The
 * screens shown here that include the header drive it through their own invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class NavBackHeaderBinding extends NavBackHeaderBaseBinding {

  private final FrameLayout rootLayout;

  private long dirtyFlags = -1;

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // The title view's id maps to slot 1, which the private constructor casts.
    viewIds.put(R.id.nav_back, 1);
  }

  public NavBackHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds)
    );
  }

  private NavBackHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the base's title field; the root from slot 0 stays private to this class.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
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
