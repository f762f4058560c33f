/*
 * Binds the branch-scanning layout. A 5-slot array from mapBindings holds the root, the included
 * header in slot 1 and three ID-mapped views in slots 2 to 4, which the constructor passes to
 * ScanBranchBaseBinding. The header is the only bound part, so each flag method handles this
 * binding's own bit and then defers to the header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

  public class ScanBranchBinding extends ScanBranchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;
    static {
      INCLUDES = new ViewDataBinding.IncludedLayouts(5);
      INCLUDES.setIncludes(0, 
      new String[] {"app_nav_back_header"},
      new int[] {1},
      new int[] {ch.coop.passabene.R.layout.app_nav_back_header});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(ch.coop.passabene.R.id.scan_branch_code, 2);
      VIEW_IDS.put(ch.coop.passabene.R.id.recycler_view_store_list, 3);
      VIEW_IDS.put(ch.coop.passabene.R.id.progressbar, 4);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ScanBranchBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }
    private ScanBranchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The local field count of 1 is the included header, which pushes the full-rebind flag to
      // bit 1 (value 2), as invalidateAll shows.
      super(bindingComponent, view, 1
          , (NavBackHeaderBaseBinding) bindings[1]
          , (com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView) bindings[4]
          , (androidx.recyclerview.widget.RecyclerView) bindings[3]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
          );
      // navHeader is already assigned by the super call, so it can be registered as contained
      // before rootLayout is set.
      this.setContainedBinding(navHeader);
      this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
    }

    @Override protected void executeBindings() {
      synchronized(this) {
        this.dirtyFlags = 0;
      }
      androidx.databinding.ViewDataBinding.executeBindingsOn(this.navHeader);
    }

    @Override public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.dirtyFlags != 0) {
              return true;
          }
      }
      if (this.navHeader.hasPendingBindings()) {
          return true;
      }
      return false;
    }

    @Override public void invalidateAll() {
      synchronized(this) {
        this.dirtyFlags = 2;
      }
      // The header is invalidated too, so the next executeBindings pass redraws both even if only
      // this binding was asked.
      this.navHeader.invalidateAll();
      requestRebind();
    }
  }
