/*
 * Binds the rebate overview dialog layout. mapBindings fills an 18-slot array, the private
 * constructor casts every slot into TwoListScreenBaseBinding, and the two included
 * OverviewItemBinding sections are then attached as contained bindings. It binds no data itself.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each act on this
 * binding first and then on the two sections.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

  /**
   * Binding for the rebate overview, with two included item_valtevo_overview sections. Two local
   * fields cover the two included bindings, so the full-rebind flag is bit 2 (value 4).
   */
  public class ValtevoOverviewBinding extends TwoListScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;
    static {
      // Slot 0 is the root, slots 1 and 2 are tagged containers, and slots 5 to 17 hold the
      // thirteen ID-mapped views, for 18 in all. The first include goes into slot 3 from inside
      // the slot 1 view, and the second into slot 4 from inside the slot 2 view.
      INCLUDES = new ViewDataBinding.IncludedLayouts(18);
      INCLUDES.setIncludes(1, 
      new String[] {"item_valtevo_overview"},
      new int[] {3},
      new int[] {ch.coop.passabene.R.layout.item_valtevo_overview});
      INCLUDES.setIncludes(2, 
      new String[] {"item_valtevo_overview"},
      new int[] {4},
      new int[] {ch.coop.passabene.R.layout.item_valtevo_overview});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(ch.coop.passabene.R.id.close_dialog_button, 5);
      VIEW_IDS.put(ch.coop.passabene.R.id.valtevo_section_container, 6);
      VIEW_IDS.put(ch.coop.passabene.R.id.valtevo_section_title, 7);
      VIEW_IDS.put(ch.coop.passabene.R.id.valtevo_section_separator, 8);
      VIEW_IDS.put(ch.coop.passabene.R.id.valtevo_section_list, 9);
      VIEW_IDS.put(ch.coop.passabene.R.id.superpoints_section_title, 10);
      VIEW_IDS.put(ch.coop.passabene.R.id.superpoints_section_separator, 11);
      VIEW_IDS.put(ch.coop.passabene.R.id.coupons_section_container, 12);
      VIEW_IDS.put(ch.coop.passabene.R.id.coupons_section_title, 13);
      VIEW_IDS.put(ch.coop.passabene.R.id.coupons_section_separator, 14);
      VIEW_IDS.put(ch.coop.passabene.R.id.coupons_section_list, 15);
      VIEW_IDS.put(ch.coop.passabene.R.id.total_rebate_title, 16);
      VIEW_IDS.put(ch.coop.passabene.R.id.total_rebate_amount, 17);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ValtevoOverviewBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, INCLUDES, VIEW_IDS));
    }
    private ValtevoOverviewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The argument order follows TwoListScreenBaseBinding, not the slot order. Both sections
      // share the OverviewItemBinding type, so swapping slots 3 and 4 here would still compile but
      // would exchange the two sections.
      super(bindingComponent, view, 2
          , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
          , (androidx.recyclerview.widget.RecyclerView) bindings[15]
          , (android.view.View) bindings[14]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
          , (OverviewItemBinding) bindings[3]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
          , (androidx.recyclerview.widget.RecyclerView) bindings[9]
          , (android.view.View) bindings[8]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
          , (OverviewItemBinding) bindings[4]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
          , (android.view.View) bindings[11]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
          );
      this.setContainedBinding(firstSection);
      // rootLayout is slot 1, an inner container, not the view passed in. The view itself is slot
      // 0 and goes to the base class.
      this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
      // Tags used only for mapping are cleared on the three containers. setRootTag then records
      // this binding on the root view so that DataBindingUtil.getBinding returns it.
      this.rootLayout.setTag(null);
      this.firstContainer.setTag(null);
      this.setContainedBinding(secondSection);
      this.footerContainer.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
    }

    @Override protected void executeBindings() {
      synchronized(this) {
        this.dirtyFlags = 0;
      }
      // Clearing the flags before the sections run means a request made during their pass sets a
      // new bit for the next frame instead of being wiped.
      androidx.databinding.ViewDataBinding.executeBindingsOn(this.firstSection);
      androidx.databinding.ViewDataBinding.executeBindingsOn(this.secondSection);
    }

    @Override public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.dirtyFlags != 0) {
              return true;
          }
      }
      // Returns true as soon as this binding or either section has work, and false only when all
      // three have clear flags.
      if (this.firstSection.hasPendingBindings()) {
          return true;
      }
      if (this.secondSection.hasPendingBindings()) {
          return true;
      }
      return false;
    }

    @Override public void invalidateAll() {
      synchronized(this) {
        this.dirtyFlags = 4;
      }
      // Both sections are invalidated as well, so one invalidateAll call on this binding redraws
      // the whole dialog on the next pass.
      this.firstSection.invalidateAll();
      this.secondSection.invalidateAll();
      requestRebind();
    }

    @Override public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.firstSection.setLifecycleOwner(lifecycleOwner);
      this.secondSection.setLifecycleOwner(lifecycleOwner);
    }
  }
