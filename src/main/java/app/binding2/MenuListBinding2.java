/*
 * Binds a menu list layout that has an included navigation header, a RecyclerView and a progress
 * view. mapBindings fills a 4-slot array from the tables below, and the constructor hands the
 * slots to ListProgressBaseBinding3. Invalidate, pending and execute calls each handle this
 * binding's own flag first and then pass on to the header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

  public class MenuListBinding2 extends ListProgressBaseBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;
    static {
      // Four slots: 0 is the root layout, 1 is the included header inside it, and 2 and 3 are the
      // list and the progress view found by ID.
      INCLUDES = new ViewDataBinding.IncludedLayouts(4);
      INCLUDES.setIncludes(0, 
      new String[] {"app_nav_back_header"},
      new int[] {1},
      new int[] {ch.coop.passabene.R.layout.app_nav_back_header});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(ch.coop.passabene.R.id.menu_list, 2);
      VIEW_IDS.put(ch.coop.passabene.R.id.progressBar, 3);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 1 (value 2) is the full-rebind flag, one above the single local field counted for the
     * header. The value -1 lasts only until invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;

    public MenuListBinding2(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }
    private MenuListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 1
          , (NavBackHeaderBaseBinding) bindings[1]
          , (androidx.recyclerview.widget.RecyclerView) bindings[2]
          , (com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView) bindings[3]
          );
      this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.setContainedBinding(navBackHeader);
      this.setRootTag(view);
      this.invalidateAll();
    }

    @Override protected void executeBindings() {
      synchronized(this) {
        this.dirtyFlags = 0;
      }
      androidx.databinding.ViewDataBinding.executeBindingsOn(this.navBackHeader);
    }

    @Override public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.dirtyFlags != 0) {
              return true;
          }
      }
      // Pending work in the header counts as pending here even when this binding's own flags are
      // clear.
      if (this.navBackHeader.hasPendingBindings()) {
          return true;
      }
      return false;
    }

    @Override public void invalidateAll() {
      synchronized(this) {
        this.dirtyFlags = 2;
      }
      this.navBackHeader.invalidateAll();
      requestRebind();
    }
  }
