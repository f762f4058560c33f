/*
 * Binds a multipack list item that has no variables and no includes. mapBindings puts the root in
 * slot 0 and finds six child views by ID into slots 1 to 6 of a 7-slot array. The constructor
 * passes them to MultipackBaseBinding in the order that class expects. With nothing to bind,
 * executeBindings only clears the flag that invalidateAll sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

  public class MultipackItemBinding2 extends MultipackBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;
    static {
      // There are no included layouts, so mapBindings is given null and relies on VIEW_IDS and the
      // root tag alone.
      INCLUDES = null;
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(ch.coop.passabene.R.id.list_item_multipack_image, 1);
      VIEW_IDS.put(ch.coop.passabene.R.id.list_item_multipack_badge_oval_image, 2);
      VIEW_IDS.put(ch.coop.passabene.R.id.list_item_multipack_quantity_text, 3);
      VIEW_IDS.put(ch.coop.passabene.R.id.list_item_multipack_check_mark, 4);
      VIEW_IDS.put(ch.coop.passabene.R.id.list_item_multipack_separator_vertical, 5);
      VIEW_IDS.put(ch.coop.passabene.R.id.list_item_multipack_separator_horizontal, 6);
    }

    /**
     * With zero local fields and no variables, bit 0 (value 1) is the only flag, and invalidateAll
     * sets it.
     */
    private long dirtyFlags = -1L;

    public MultipackItemBinding2(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEW_IDS));
    }
    private MultipackItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The argument order differs from the slot order. For example, slot 2 (the badge image)
      // comes first and slot 0 (the root) comes third.
      super(bindingComponent, view, 0
          , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
          );
      this.containerLayout.setTag(null);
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
