/*
 * Binds a two-text layout into TwoTextBaseBinding, passing its root ConstraintLayout from slot 0
 * and two text views from slots 1 and 2, which are found by id through sViewsWithIds. With no
 * bound expressions, the only state is a dirty flag under the instance lock: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings tests it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.coop.passabene.R;

public class CouponAppliedBinding extends TwoTextBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    sViewsWithIds.put(R.id.coupon_was_scanned, 1);
    sViewsWithIds.put(R.id.show_applied_coupons, 2);
    }

    // control flags
    private long mDirtyFlags = -1L;

    public CouponAppliedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CouponAppliedBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        // Only the root is located by its tag, so only its tag is cleared; the two text views are
        // found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set, so hasPendingBindings returns true until the first scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout, only the dirty flags are cleared
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }


}
