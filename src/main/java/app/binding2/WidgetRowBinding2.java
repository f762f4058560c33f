/*
 * Concrete binding for a widget row whose ConstraintLayout root sits in slot 0 of a six-slot
 * array, with five views that have ids in slots 1 to 5 and no bound expressions. The root and all
 * five views are passed to ShoppingItemBaseBinding, so this class keeps no root field. The
 * constructor invalidates to request a first pass, and each pass only clears dirtyFlags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class WidgetRowBinding2 extends ShoppingItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow the root in slot 0, which gives the size 6 used below.
    sViewsWithIds.put(R.id.widget_left_icon_container, 1);
    sViewsWithIds.put(R.id.widget_left_icon, 2);
    sViewsWithIds.put(R.id.widget_text_row_1, 3);
    sViewsWithIds.put(R.id.widget_text_row_2, 4);
    sViewsWithIds.put(R.id.widget_right_arrow, 5);
  }

  private long dirtyFlags = -1L;

  public WidgetRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WidgetRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // rightPartContainer is a superclass field set by the super call above, so it can be used only
    // after that call.
    this.rightPartContainer.setTag(null);
    setRootTag(root);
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
      // The read uses the same lock as the writers, because Java does not guarantee that a long is
      // read atomically without it.
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  /**
   * Sets the single dirty bit, then calls requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
