/*
 * Binds a layout with an image, a title and a message into ContentTextBinding. Slot 0 is the root
 * and is passed to the superclass as contentLayout, so no separate root field is kept. Slots 1 to
 * 3 come from the id table. The dirty flag starts fully set, invalidateAll() sets it to 0x1 and
 * schedules a rebind, and executeBindings() clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class EmptyCartBindingImpl extends ContentTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created at declaration, before the static block below fills it, since static initializers
     * run in textual order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.basket_empty_cart_image, 1);
        sViewsWithIds.put(R.id.basket_empty_cart_title, 2);
        sViewsWithIds.put(R.id.basket_empty_cart_message, 3);
    }

    /**
     * All bits start set, so the binding counts as pending until executeBindings() first clears them.
     */
    private long mDirtyFlags = -1L;

    public EmptyCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root in slot 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmptyCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in ContentTextBinding's parameter order: the message in slot 3 comes before the
        // title in slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // contentLayout is slot 0, the root, so this clears the root's tag before setRootTag
        // registers the binding.
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
            // Any non-zero value makes hasPendingBindings() return true until executeBindings()
            // resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
