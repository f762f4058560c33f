/*
 * Binds a shopping widget layout with no bound variables. It maps nine slots once, hands the views
 * to the base class, and each binding pass only clears the dirty flag. Every view other than the
 * root is found by its id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class ShoppingWidgetBinding extends ShoppingWidgetBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow these ids and slot 0 is the root, which is why nine slots are mapped
        // below.
        sViewsWithIds.put(R.id.widget_left_part_container, 1);
        sViewsWithIds.put(R.id.widget_left_icon_container, 2);
        sViewsWithIds.put(R.id.widget_left_icon, 3);
        sViewsWithIds.put(R.id.widget_text_row_1, 4);
        sViewsWithIds.put(R.id.widget_text_row_2, 5);
        sViewsWithIds.put(R.id.widget_right_arrow, 6);
        sViewsWithIds.put(R.id.widget_right_icon_container, 7);
        sViewsWithIds.put(R.id.widget_right_icon, 8);
    }
    // views
    private final ConstraintLayout constraintLayout;

    private long dirtyFlags = -1L;

    public ShoppingWidgetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ShoppingWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken in the base constructor's order, not slot order: left icon 3, left
        // icon container 2, left part container 1, right arrow 6, right icon 8, right icon
        // container 7, then text rows 4 and 5.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (LinearLayoutCompat) bindings[2], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        // view tags
        constraintLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here; the other eight views are found by id rather than
        // by tag.
        constraintLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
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
