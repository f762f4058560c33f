/*
 * Concrete binding for the menu list screen: the constraint root in slot 0 includes the back
 * header layout, whose binding lands in slot 1. The menu list is found by id and placed in slot 2.
 * After construction, invalidation, pending checks, the lifecycle owner and binding execution each
 * reach the header as well as this binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.coop.passabene.R;

public class MenuListBinding extends MenuListBaseBinding {

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  private static final ViewDataBinding.IncludedLayouts includedLayouts =
      new ViewDataBinding.IncludedLayouts(3);

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0 includes the header layout, and its binding is stored at index 1.
    includedLayouts.setIncludes(
        0,
        new String[] {"app_nav_back_header"},
        new int[] {1},
        new int[] {R.layout.app_nav_back_header}
    );
    viewIds.put(R.id.menu_list, 2);
  }

  public MenuListBinding(DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, includedLayouts, viewIds)
    );
  }

  private MenuListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1,
        (NavBackHeaderBaseBinding) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[2]
    );
    // Registers the header as contained before the invalidateAll below calls into it.
    setContainedBinding(this.navBackHeader);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    navBackHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending for the whole screen.
    if (navBackHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The header gets the same owner, so both bindings observe with one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    navBackHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(navBackHeader);
  }
}
