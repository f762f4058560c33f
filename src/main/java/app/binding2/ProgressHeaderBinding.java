/*
 * Concrete binding for a screen with a back header and a progress bar: the constraint root in slot
 * 0 includes the header layout, which is bound into slot 1. The progress view is found by id and
 * placed in slot 2. The header binding is passed to ProgressSectionBinding as navBarHeader and
 * registered as contained. Each of invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings forwards to it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class ProgressHeaderBinding extends ProgressSectionBinding {

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  private static final ViewDataBinding.IncludedLayouts includedLayouts =
      new ViewDataBinding.IncludedLayouts(3);

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    includedLayouts.setIncludes(
        0,
        new String[] {"app_nav_back_header"},
        new int[] {1},
        new int[] {R.layout.app_nav_back_header}
    );
    viewIds.put(R.id.progressbar, 2);
  }

  public ProgressHeaderBinding(DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, includedLayouts, viewIds)
    );
  }

  private ProgressHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1,
        (NavBackHeaderBaseBinding) bindings[1],
        (SmartProgressView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registration comes before invalidateAll, which calls into the header.
    setContainedBinding(this.navBarHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 0x2; the header keeps its own flags and is invalidated next.
      dirtyFlags = 0x2L;
    }
    navBarHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending rebind in the header makes the whole screen report pending work.
    if (navBarHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    navBarHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Runs the header's bindings within this pass, after this binding's flag is cleared.
    executeBindingsOn(navBarHeader);
  }
}
