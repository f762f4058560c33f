/*
 * Binds the item detail info layout: mapBindings fills three slots, the container at 0 and the
 * title and body views at 1 and 2, found by id. These are handed to the TileBinding constructor.
 * Nothing is bound from data, so executeBindings only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class ItemDetailInfoBinding extends TileBinding {

  private long dirtyFlags = -1;

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Maps each view id to its slot in the array mapBindings returns; slot 0 is taken by the root.
    viewIds.put(R.id.item_detail_info_title, 1);
    viewIds.put(R.id.item_detail_info_body, 2);
  }

  public ItemDetailInfoBinding(DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, includedLayouts, viewIds)
    );
  }

  private ItemDetailInfoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts pick slots 2, 0 and 1, in the order the superclass constructor takes its views.
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatTextView) bindings[2],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
        (androidx.appcompat.widget.AppCompatTextView) bindings[1]
    );
    this.container.setTag(null);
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
