/*
 * Binds the home layout. Two static tables give out 26 slots: seven included layouts sit under
 * slot 1, and the other views are found by id. The constructor then casts each slot into
 * AbstractHomeBinding's parameter order. The seven includes are linked as contained bindings, and
 * invalidateAll, hasPendingBindings and executeBindings visit them in one fixed order. The two
 * menu headers are bound straight from their views with bind(), so they are not part of that walk.
 * The class has no binding expressions, so a rebind only clears its flags and runs the includes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class HomeBinding2 extends AbstractHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout2;


        static {
        // 26 slots: 0 is the root, 1 the layout that holds the includes, and 2 to 25 the views
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Each layout name lines up with the slot and layout resource at the same position. The
        // two home_widget entries become separate bindings in slots 5 and 8, and the two
        // home_simple_widget entries in slots 9 and 10.
        sIncludes.setIncludes(1
                    , new String[] {"home_widget_left_part_container", "home_widget", "home_stores_widget", "home_payments_widget", "home_widget", "home_simple_widget", "home_simple_widget"}
                    , new int[] {4, 5, 6, 7, 8, 9, 10}
                    , new int[] {R.layout.home_widget_left_part_container, R.layout.home_widget, R.layout.home_stores_widget, R.layout.home_payments_widget, R.layout.home_widget, R.layout.home_simple_widget, R.layout.home_simple_widget});


        // Each slot here must match the index the constructor casts. Renumbering an entry without
        // changing the matching cast hands a different view to that field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.burger_menu, 2);
        sViewsWithIds.put(R.id.profile_menu, 3);
        sViewsWithIds.put(R.id.offline_navigation_button, 11);
        sViewsWithIds.put(R.id.navigation_forward_button_start_image, 12);
        sViewsWithIds.put(R.id.navigation_forward_button_text, 13);
        sViewsWithIds.put(R.id.guideline_top, 14);
        sViewsWithIds.put(R.id.offline_buffer_view, 15);
        sViewsWithIds.put(R.id.coop_system, 16);
        sViewsWithIds.put(R.id.coop_system_test, 17);
        sViewsWithIds.put(R.id.coop_system_schulung, 18);
        sViewsWithIds.put(R.id.gk_system, 19);
        sViewsWithIds.put(R.id.gk_omnipos_system, 20);
        sViewsWithIds.put(R.id.system_group, 21);
        sViewsWithIds.put(R.id.home_swipe_refresh, 22);
        sViewsWithIds.put(R.id.imageView2, 23);
        sViewsWithIds.put(R.id.welcome_app_title, 24);
        sViewsWithIds.put(R.id.offline_message, 25);
    }


    private long mDirtyFlags = -1;

    public HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields are declared. The casts follow parameter order, not slot order: the
        // three leading buttons take slots 16, 18 and 17, and simpleWidgetOne takes slot 10 before
        // simpleWidgetTwo takes slot 9. The two menu bindings are created only when their slot
        // holds a view.
        super(bindingComponent, root, 7,
                bindings[2] != null ? app.binding2.AppMenuBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.Button) bindings[16]
                , (android.widget.Button) bindings[18]
                , (android.widget.Button) bindings[17]
                , (app.binding2.ShoppingWidgetBaseBinding) bindings[8]
                , (android.widget.Button) bindings[20]
                , (android.widget.Button) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (app.binding2.ShoppingWidgetBaseBinding) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.view.View) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (android.widget.LinearLayout) bindings[11]
                , (app.binding2.ShoppingItemBaseBinding) bindings[4]
                , (app.binding2.RowBinding) bindings[7]
                , bindings[3] != null ? app.binding2.AppMenuBinding2.bind((android.view.View) bindings[3]) : null
                , (app.binding2.AbstractStoreWidgetBinding) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[21]
                , (app.binding2.LabelBaseBinding) bindings[10]
                , (app.binding2.LabelBaseBinding) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                );
        // Each include is linked so its rebind requests pass up to this binding. headerInclude and
        // profileMenuInclude are never linked.
        setContainedBinding(this.leftPartInclude);
        // This rootLayout is the inherited field, filled from slot 0.
        this.rootLayout.setTag(null);
        setContainedBinding(this.homeWidgetInclude);
        // Slot 1 is the parent of the seven includes, kept apart from the inherited root.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout2.setTag(null);
        setContainedBinding(this.leftPartContainerInclude);
        setContainedBinding(this.paymentsWidgetInclude);
        setContainedBinding(this.storesWidgetInclude);
        setContainedBinding(this.simpleWidgetOne);
        setContainedBinding(this.simpleWidgetTwo);
        setRootTag(root);
        // Runs after every include is linked, so their invalidation and rebind requests go through
        // this binding.
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first; the includes then follow in the same order that hasPendingBindings() and invalidateAll()
        // use.
        executeBindingsOn(leftPartContainerInclude);
        executeBindingsOn(homeWidgetInclude);
        executeBindingsOn(storesWidgetInclude);
        executeBindingsOn(paymentsWidgetInclude);
        executeBindingsOn(leftPartInclude);
        executeBindingsOn(simpleWidgetTwo);
        executeBindingsOn(simpleWidgetOne);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first include that has work, checking in the same order executeBindings
        // uses.
        if (leftPartContainerInclude.hasPendingBindings()) {
            return true;
        }
        if (homeWidgetInclude.hasPendingBindings()) {
            return true;
        }
        if (storesWidgetInclude.hasPendingBindings()) {
            return true;
        }
        if (paymentsWidgetInclude.hasPendingBindings()) {
            return true;
        }
        if (leftPartInclude.hasPendingBindings()) {
            return true;
        }
        if (simpleWidgetTwo.hasPendingBindings()) {
            return true;
        }
        if (simpleWidgetOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is 1 << 7, the first bit above 0x1 to 0x40, the bits for the seven local fields
            // declared in the super call. Assigning replaces earlier bits; executeBindings treats
            // any nonzero value the same way.
            mDirtyFlags = 0x80L;
        }
        leftPartContainerInclude.invalidateAll();
        homeWidgetInclude.invalidateAll();
        storesWidgetInclude.invalidateAll();
        paymentsWidgetInclude.invalidateAll();
        leftPartInclude.invalidateAll();
        simpleWidgetTwo.invalidateAll();
        simpleWidgetOne.invalidateAll();
        // Requested after all includes are invalidated, so one pass covers this binding and all of
        // them.
        requestRebind();
    }
}
