/*
 * Binds a back-navigation header that has a share button. mapBindings places the FrameLayout root
 * in slot 0 and the back text and share image in slots 1 and 2, which go to
 * ShareHeaderBaseBinding. With no variables, the flag methods only track whether invalidateAll has
 * run since the last executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

  public class NavBackBinding extends ShareHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;
    static {
      INCLUDES = null;
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(ch.coop.passabene.R.id.nav_back, 1);
      VIEW_IDS.put(ch.coop.passabene.R.id.share_button, 2);
    }

    private final FrameLayout navBackContainer;

    private long dirtyFlags = -1L;

    public NavBackBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }
    private NavBackBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0
          , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
          );
      this.navBackContainer = (android.widget.FrameLayout) bindings[0];
      // The root's layout tag is needed only while mapBindings runs, so it is cleared before
      // setRootTag stores this binding on the view, where DataBindingUtil.getBinding can find it.
      this.navBackContainer.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
    }

    @Override protected void executeBindings() {
      synchronized(this) {
        this.dirtyFlags = 0;
      }
    }

    @Override public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.dirtyFlags != 0) {
              return true;
          }
      }
      return false;
    }

    @Override public void invalidateAll() {
      synchronized(this) {
        this.dirtyFlags = 1;
      }
      requestRebind();
    }
  }
