/*
 * Binding implementation for a layout with only a root view. mapBindings is asked for one slot and
 * the root's tag is cleared. The dirty-flag methods just record whether a rebind is pending. With
 * no variables, executeBindings has nothing to do except clear the flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the feedback settings section: a ConstraintLayout root and nothing else.
 */
public class FeedbackSettingsBindingImpl extends FeedbackSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both maps are null because the root is the only slot, and it is found by its binding
        // tag.
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * All bits are set until the first bind, and hasPendingBindings reports true while any bit
     * remains.
     */
    private long mDirtyFlags = -1L;

    public FeedbackSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FeedbackSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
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
