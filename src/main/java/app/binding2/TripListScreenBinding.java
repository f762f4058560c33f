/*
 * Binding for a trip list screen whose outermost view is a SwipeRefreshLayout around a
 * ConstraintLayout with two included layouts and three views that have ids. It registers both
 * includes as children and forwards invalidation, pending checks, execution and the lifecycle
 * owner to them. A rebind of this screen therefore also rebinds the filter bar and the header.
 * None of its own expressions updates a view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.coop.passabene.R;

public class TripListScreenBinding extends FilterScreenBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the swipe layout, 1 is the ConstraintLayout inside it that holds the two
    // includes at slots 2 and 3, and 4 to 6 are the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[] {"app_last_transactions_header", "last_transactions_message_dialog"}, new int[] {2, 3}, new int[] {R.layout.app_last_transactions_header, R.layout.last_transactions_message_dialog});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chipGroup, 4);
    sViewsWithIds.put(R.id.barrier, 5);
    sViewsWithIds.put(R.id.trip_list, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  private long dirtyFlags = -1L;

  public TripListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TripListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are passed, which leaves bits 0x1 and 0x2 below this class's invalidate-all
    // bit 0x4.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.Barrier) bindings[5]
        , (com.google.android.material.chip.ChipGroup) bindings[4]
        , (ImageTextBaseBinding) bindings[2]
        , (LastTransactionsBaseBinding) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    // The root field holds the inner ConstraintLayout from slot 1, while the view passed in is the
    // swipe layout in slot 0.
    this.root = (ConstraintLayout) bindings[1];
    this.root.setTag(null);
    // Registers both included bindings from the super call as children of this one, so that their
    // rebinds are tied to this screen.
    setContainedBinding(filterBar);
    setContainedBinding(header);
    // The swipe layout also loses its mapping tag; setRootTag below then records this binding on
    // the view passed in.
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // The children run in a fixed order, filter bar then header, after this binding's flags are
    // cleared.
    executeBindingsOn(filterBar);
    executeBindingsOn(header);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    // A pending child makes the whole screen pending.
    if (filterBar.hasPendingBindings()) {
        return true;
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is this layout's invalidate-all bit. Both included bindings are invalidated before
        // requestRebind() is called.
        dirtyFlags = 0x4L;
    }
    filterBar.invalidateAll();
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each include gets the same owner as this screen; the base call alone sets it only on this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    filterBar.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }
}
