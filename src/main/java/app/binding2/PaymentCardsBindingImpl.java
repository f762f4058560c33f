/*
 * Connects the my-cards layout to MenuListBaseBinding, where the root holds an included
 * back-header binding and a RecyclerView. mapBindings builds the header binding from the include
 * table and places it at slot 1, the list at slot 2 and the root at 0. The header is registered as
 * a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to it, so the header is invalidated, checked, given the lifecycle and flushed
 * together with this screen.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.coop.passabene.R;

/**
 * Binds the my-cards screen: the included back header (slot 1) and the card list (slot 2).
 */
public class PaymentCardsBindingImpl extends MenuListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view at slot 0 (the root), carries the layout tag
        // app_nav_back_header and fills slot 1.
        sIncludes.setIncludes(0, new String[] {"app_nav_back_header"}, new int[] {1}, new int[] {R.layout.app_nav_back_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_cards_list, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public PaymentCardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PaymentCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (NavBackHeaderBaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(this.navBackHeader);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        navBackHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked after the lock is released; the screen is pending if either its
        // own flag or the header's is set.
        if (navBackHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navBackHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(navBackHeader);
    }
}
