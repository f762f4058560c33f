/*
 * Binds an amount screen whose root constraint layout holds an included back-navigation header and
 * an amount text view. The constructor maps the inflated views into a three-slot array, hands the
 * text view and header binding to the text-include base class, and schedules a first pass. Nothing
 * is bound from data here: rebinds, invalidation and the lifecycle owner are passed on to the
 * header, and pending state combines this binding's own flag with the header's.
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
 * Amount view with a navigation back header
 */
public class AmountBinding extends TextIncludeBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot layout for mapBindings: index 0 is the root, index 1 the header include declared
        // inside it, and index 2 the amount view. The include size and the count passed to
        // mapBindings are both 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"app_nav_back_header"}, new int[]{1}, new int[]{R.layout.app_nav_back_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_value, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public AmountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AmountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (NavBackHeaderBaseBinding) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Makes the header a child of this binding, so its rebind requests go through this one.
        setContainedBinding(navBackHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(navBackHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return navBackHeader.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        navBackHeader.invalidateAll();
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = -1;

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navBackHeader.setLifecycleOwner(lifecycleOwner);
    }
}
