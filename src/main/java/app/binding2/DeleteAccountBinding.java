/*
 * Binds the delete-account layout. The static tables tell mapBindings which slot of an 8-element
 * array each view lands in, and the private constructor casts those slots into the base class
 * fields. The flag methods keep the included navigation header in step with this binding. There
 * are no variables, so a rebind only clears this binding's own flag and forwards the work to the
 * header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

  public class DeleteAccountBinding extends AccountSettingsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;
    static {
      // Slot 0 is the root, slot 1 is the included header and slots 2 to 7 hold the six ID-mapped
      // text views, which is why the size is 8.
      INCLUDES = new ViewDataBinding.IncludedLayouts(8);
      INCLUDES.setIncludes(0, 
      new String[] {"app_nav_back_header"},
      new int[] {1},
      new int[] {ch.coop.passabene.R.layout.app_nav_back_header});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(ch.coop.passabene.R.id.logout_button, 2);
      VIEW_IDS.put(ch.coop.passabene.R.id.headline, 3);
      VIEW_IDS.put(ch.coop.passabene.R.id.account_description, 4);
      VIEW_IDS.put(ch.coop.passabene.R.id.show_account, 5);
      VIEW_IDS.put(ch.coop.passabene.R.id.delete_account_description, 6);
      VIEW_IDS.put(ch.coop.passabene.R.id.delete_account, 7);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set and is replaced by invalidateAll before the constructor returns.
     * Bit 1 (value 2) is the full-rebind flag because bit 0 belongs to the one local field passed
     * to super.
     */
    private long dirtyFlags = -1L;

    public DeleteAccountBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_IDS));
    }
    private DeleteAccountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 1
          , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
          , (NavBackHeaderBaseBinding) bindings[1]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
          );
      this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      // Registering the header as contained routes its rebind requests through this binding
      // instead of scheduling them on their own.
      this.setContainedBinding(navHeader);
      this.setRootTag(view);
      this.invalidateAll();
    }

    @Override protected void executeBindings() {
      synchronized(this) {
        this.dirtyFlags = 0;
      }
      // The flags are cleared under the lock before the header runs. A change that arrives during
      // the header's pass therefore sets a fresh bit and is not lost.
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
      this.navHeader.invalidateAll();
      requestRebind();
    }

    @Override public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.navHeader.setLifecycleOwner(lifecycleOwner);
    }
  }
