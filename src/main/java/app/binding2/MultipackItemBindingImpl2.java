/*
 * Binds a layout with an image and two separator images into IconRowBinding. Slot 0 is the root
 * and is passed on as containerLayout, while slots 1 to 3 come from the id table. No included
 * layouts are used. invalidateAll() sets a single dirty bit and schedules a rebind, and
 * executeBindings() only clears that bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class MultipackItemBindingImpl2 extends IconRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // null: this layout has no included layouts to map.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1 to 3; slot 0 holds the root.
        sViewsWithIds.put(R.id.list_item_multipack_image, 1);
        sViewsWithIds.put(R.id.list_item_multipack_separator_vertical, 2);
        sViewsWithIds.put(R.id.list_item_multipack_separator_horizontal, 3);
    }

    /**
     * Starting at -1 keeps the binding pending until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;

    public MultipackItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root plus the three id-mapped images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MultipackItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in IconRowBinding's parameter order: the horizontal separator (slot 3) comes
        // before the vertical one (slot 2).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // containerLayout is the root, so this clears the root's tag before setRootTag registers
        // the binding.
        this.containerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing else runs here, so a pass only marks the binding as up to date.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings() true until the next executeBindings().
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
