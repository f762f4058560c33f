/*
 * Concrete binding for a loading layout: a constraint root in slot 0 and a progress view, found by
 * id, in slot 1. The constructor clears the root's tag, registers the binding on the root and
 * marks it dirty. With no data, executeBindings only resets the flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class ProgressLoadingBinding extends ProgressLoadingBaseBinding {

  private final ConstraintLayout rootLayout;

  /**
   * Nonzero means a rebind is pending; starts at -1 and becomes 0x1 when the constructor calls
   * invalidateAll.
   */
  private long dirtyFlags = -1;

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.progressbarLoading, 1);
  }

  public ProgressLoadingBinding(DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, includedLayouts, viewIds)
    );
  }

  private ProgressLoadingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (SmartProgressView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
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
    // Reads the flag under the same lock that executeBindings uses to clear it.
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
