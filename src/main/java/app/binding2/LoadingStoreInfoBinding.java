/*
 * Concrete binding for the store info loading layout: it maps three slots, the constraint root at
 * 0, the progress bar at 1 and the text view at 2. It passes the views to the base and keeps the
 * root privately. Nothing is bound from data, so the dirty flag only tracks whether an
 * invalidation is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class LoadingStoreInfoBinding extends LoadingStoreInfoBaseBinding {

  /**
   * Root view from slot 0; its tag is cleared once mapping is done.
   */
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.progressbar, 1);
    viewIds.put(R.id.loading_store_info, 2);
  }

  public LoadingStoreInfoBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, includedLayouts, viewIds)
    );
  }

  private LoadingStoreInfoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatTextView) bindings[2],
        (SmartProgressView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings.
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
