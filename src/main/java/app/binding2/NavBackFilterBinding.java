/*
 * Binds a frame layout holding a back-navigation text view and an image view that opens filters,
 * with no variables or includes. The views are found by id through a three-slot map and passed to
 * the image-and-text base class, and the root is tagged with this binding. Its dirty flag only
 * records whether a full invalidation is waiting. executeBindings just clears it, since nothing is
 * bound from data.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

/**
 * Binding Navigation Back /filter
 */
public class NavBackFilterBinding extends ImageTextBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots in the bindings array. Slot 0 holds the root, so the back view lands in
        // 1 and the filter button in 2.
        sViewsWithIds.put(R.id.nav_back, 1);
        sViewsWithIds.put(R.id.button_open_filters, 2);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout root;

    public NavBackFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NavBackFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = -1;
}
