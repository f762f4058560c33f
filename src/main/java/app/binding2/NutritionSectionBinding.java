/*
 * Binds a nutrition line layout. mapBindings finds three text views by ID into slots 1 to 3, and
 * the root ConstraintLayout fills slot 0 and becomes the container. Nothing is bound from data, so
 * executeBindings just resets the flag set by invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

  public class NutritionSectionBinding extends NutritionSectionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;
    static {
      INCLUDES = null;
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(ch.coop.passabene.R.id.section_nutrition_line_left, 1);
      VIEW_IDS.put(ch.coop.passabene.R.id.section_nutrition_line_right, 2);
      VIEW_IDS.put(ch.coop.passabene.R.id.section_nutrition_line_right_subscripts, 3);
    }

    /**
     * Bit 0 (value 1) is the full-rebind flag because the class has no local fields or variables.
     * hasPendingBindings is true only while that bit is set.
     */
    private long dirtyFlags = -1L;

    public NutritionSectionBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }
    private NutritionSectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
          );
      // Clearing the tag frees the root's layout tag after mapping. setRootTag then stores this
      // binding on the view.
      this.container.setTag(null);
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
