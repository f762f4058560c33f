/*
 * Concrete binding for the contact screen: it maps a nine-slot view array, registers the included
 * header as a child binding and forwards every rebind step to it. Invalidation, pending checks and
 * execution each handle this binding's own flags first and then the header, so the header
 * refreshes whenever this layout does. No expression here updates any of the text views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class ContactInfoBindingImpl extends ContactInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: 0 is the root, 1 is the include declared inside slot 0 with the named header
    // layout, and 2 to 8 are the views with ids below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[] {"app_nav_back_header"}, new int[] {1}, new int[] {R.layout.app_nav_back_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headline, 2);
    sViewsWithIds.put(R.id.tel, 3);
    sViewsWithIds.put(R.id.tel_info, 4);
    sViewsWithIds.put(R.id.address, 5);
    sViewsWithIds.put(R.id.faq, 6);
    sViewsWithIds.put(R.id.contact, 7);
    sViewsWithIds.put(R.id.bottom_area, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  private long dirtyFlags = -1L;

  public ContactInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ContactInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is passed here, and this class's invalidate-all bit sits one position higher
    // at 0x2.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (NavBackHeaderBaseBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // navBack is the superclass field filled from slot 1 by the call above; registering it marks
    // it as contained in this binding.
    setContainedBinding(navBack);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // After this binding's flags are cleared, the header's pending bindings run in the same pass.
    executeBindingsOn(navBack);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    // A pending header counts as pending here too, so a caller that checks this binding also waits
    // for the header.
    if (navBack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is this layout's invalidate-all bit. The header is invalidated as well before requestRebind() is
        // called.
        dirtyFlags = 0x2L;
    }
    navBack.invalidateAll();
    requestRebind();
  }
}
