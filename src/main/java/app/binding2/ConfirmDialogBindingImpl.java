/*
 * Concrete data binding for a dialog layout with seven views that have ids and no bound
 * expressions. The public constructor maps the view tree into an eight-slot array, and the private
 * one passes slots 1 to 7 to the ListProgressBaseBinding2 constructor. invalidateAll() then marks
 * the binding dirty and asks for a rebind. executeBindings() only clears the flags, so a rebind
 * pass changes no view.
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

public class ConfirmDialogBindingImpl extends ListProgressBaseBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the array that mapBindings fills; slot 0 is the
    // root, so slots 1 to 7 plus the root give the size 8 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_container, 1);
    sViewsWithIds.put(R.id.cancel_button, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.headline, 4);
    sViewsWithIds.put(R.id.message, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.cards_list, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  private long dirtyFlags = -1L;

  public ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots go in the order the superclass constructor takes them, not in slot order: slot 2
    // is passed first and slot 1 second.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.view.View) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Clears the tag on the root that was read during mapping; setRootTag then records this
    // binding on the root view.
    this.root.setTag(null);
    setRootTag(root);
    // Narrows dirtyFlags from -1 to 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
