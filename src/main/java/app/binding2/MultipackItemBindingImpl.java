/*
 * Binding for the normal multipack cell. mapBindings locates eight slots, seven by id and the root
 * by tag, and the constructor hands them to MultipackItemBinding. The slot numbers do not follow
 * the field order: slot 2, the oval badge, becomes secondaryImageView, and slot 3, the check mark,
 * becomes primaryImageView. With no variables, executeBindings only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

/**
 * Binds the normal multipack cell: badges (slots 1, 2), check mark (3), picture (4), count (5) and separators (6, 7).
 */
public class MultipackItemBindingImpl extends MultipackItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // If a view id is missing from the inflated layout, its slot stays null and so does the
        // matching field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_multipack_base_image, 1);
        sViewsWithIds.put(R.id.list_item_multipack_badge_oval_image, 2);
        sViewsWithIds.put(R.id.list_item_multipack_check_mark, 3);
        sViewsWithIds.put(R.id.list_item_multipack_image, 4);
        sViewsWithIds.put(R.id.list_item_multipack_quantity_text, 5);
        sViewsWithIds.put(R.id.list_item_multipack_separator_horizontal, 6);
        sViewsWithIds.put(R.id.list_item_multipack_separator_vertical, 7);
    }

    /**
     * All bits are set until the first bind; the constructor's invalidateAll then sets 0x1 and
     * requests a rebind.
     */
    private long mDirtyFlags = -1L;

    public MultipackItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MultipackItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed in as containerLayout, fourth in the argument order, so no
        // separate root field is needed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // Clears the root's binding tag once mapping is done.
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
