/*
 * Concrete binding for the last transactions screen: a swipe refresh root with a content container
 * that includes a header layout. Construction maps seven slots, registers the header as a
 * contained binding and marks both itself and the header dirty. Each later call to invalidateAll,
 * hasPendingBindings, setLifecycleOwner or executeBindings also reaches the header binding, so the
 * header is handled together with its parent.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.coop.passabene.R;

public class LastTransactionsBinding extends LastTransactionsBaseBinding {

  private long dirtyFlags = -1;

  /**
   * Seven slots: 0 the refresh root, 1 the content container, 2 the included header, and 3 to 6
   * views found by id.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts =
      new ViewDataBinding.IncludedLayouts(7);

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Records that the view in slot 1 includes the header layout, whose binding is placed in slot
    // 2.
    includedLayouts.setIncludes(
        1,
        new String[] {"app_last_transactions_header"},
        new int[] {2},
        new int[] {R.layout.app_last_transactions_header}
    );
    viewIds.put(R.id.image, 3);
    viewIds.put(R.id.headline, 4);
    viewIds.put(R.id.scrollView, 5);
    viewIds.put(R.id.message, 6);
  }

  public LastTransactionsBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, includedLayouts, viewIds)
    );
  }

  private LastTransactionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1,
        (AppCompatTextView) bindings[4],
        (AppCompatImageView) bindings[3],
        (ConstraintLayout) bindings[1],
        (ImageTextBaseBinding) bindings[2],
        (AppCompatTextView) bindings[6],
        (ScrollView) bindings[5],
        (SwipeRefreshLayout) bindings[0]
    );
    this.contentContainer.setTag(null);
    setContainedBinding(this.lastTransactionsHeader);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    lastTransactionsHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The own flag is checked first under the lock. The header is asked only after the lock is
    // released, and pending work in the header also counts.
    if (lastTransactionsHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    lastTransactionsHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Runs the header's pending bindings as part of this pass, after this binding's own flag is
    // cleared.
    executeBindingsOn(lastTransactionsHeader);
  }
}
