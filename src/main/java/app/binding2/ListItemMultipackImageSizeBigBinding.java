/*
 * Binding for the large multipack list cell, built on ItemBaseBinding. Four slots are mapped,
 * three by id and the root by its tag, and passed to the base constructor. The root is the
 * container layout itself, so no separate root field is kept. Having no variables, the binding
 * only tracks and clears a pending-rebind flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

/**
 * Binds the big multipack cell: check mark (slot 1), picture (2) and count (3).
 */
public class ListItemMultipackImageSizeBigBinding extends ItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_multipack_check_mark, 1);
        sViewsWithIds.put(R.id.list_item_multipack_image, 2);
        sViewsWithIds.put(R.id.list_item_multipack_quantity_text, 3);
    }

    private long mDirtyFlags = -1L;

    public ListItemMultipackImageSizeBigBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemMultipackImageSizeBigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is check mark (slot 1), root container (slot 0), picture (slot 2), count (slot
        // 3), which is what the base constructor expects.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the root's binding tag through containerLayout, which is the same view as slot 0.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
