/*
 * Binds a layout that includes app_menu_header and holds a RecyclerView, into ListSectionBinding.
 * mapBindings fills three slots: 0 for the root, 1 for the header's binding and 2 for the list.
 * The header is linked as a contained binding. executeBindings, hasPendingBindings, invalidateAll
 * and setLifecycleOwner all forward to it after handling this binding's own state.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.coop.passabene.R;

public class MenuBindingImpl extends ListSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots. setIncludes at index 0 places app_menu_header's binding in slot 1 under the
        // root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"app_menu_header"}, new int[]{1}, new int[]{R.layout.app_menu_header});
        sViewsWithIds = new SparseIntArray();
        // The list gets slot 2, after the root (0) and the include (1).
        sViewsWithIds.put(R.id.menu_list, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * -1 sets every bit, so the binding is pending until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;
    public MenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 matches the slot count used by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1. The header binding from slot 1 and the RecyclerView from
        // slot 2 go to ListSectionBinding.
        super(bindingComponent, root, 1
            , (AbstractMenuHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the header to this binding before invalidateAll() below invalidates both.
        this.setContainedBinding(this.listHeader);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registers this binding on the root after clearing the root's tag.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        // This binding's flag is cleared first; then any pending bindings in the header are
        // executed.
        ViewDataBinding.executeBindingsOn(this.listHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding stays pending while the header has unexecuted bindings, even if its own flag
        // is clear.
        if (this.listHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x2 rather than 0x1. hasPendingBindings() only tests for non-zero, so any set bit marks it
            // pending.
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated before requestRebind(), so one scheduled pass covers both
        // bindings.
        this.listHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the header the same lifecycle owner, so its lifecycle-aware bindings follow the
        // same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        listHeader.setLifecycleOwner(lifecycleOwner);
    }
}
