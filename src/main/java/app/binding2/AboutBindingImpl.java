/*
 * Binds a layout whose root is a ConstraintLayout and which includes a header layout. mapBindings
 * first fills an 8-slot array from the inflated root. Slot 0 is the root, slot 1 the included
 * header's binding, and slots 2 to 7 the id-mapped text views. The private constructor hands these
 * slots to DetailBinding. The header is linked as a contained binding, so rebinding, pending
 * checks and invalidation on this object also reach the header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class AboutBindingImpl extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the slot count. setIncludes at index 0 records that the root holds
        // app_nav_back_header, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"app_nav_back_header"}, new int[]{1}, new int[]{R.layout.app_nav_back_header});
        // These ids fill slots 2 to 7, leaving slot 0 for the root and slot 1 for the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headline, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.mail_address, 5);
        sViewsWithIds.put(R.id.version, 6);
        sViewsWithIds.put(R.id.version_details, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * -1 sets every bit, so hasPendingBindings() reports true until executeBindings() first clears
     * the flags.
     */
    private long mDirtyFlags = -1L;
    public AboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the 8-element array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, and the views are passed in the superclass's parameter order
        // rather than slot order; for example, slot 3 is passed before slot 2.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (NavBackHeaderBaseBinding) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links the included header to this binding. executeBindings(), hasPendingBindings() and invalidateAll() below all forward to it.
        this.setContainedBinding(this.navBackHeader);
        // Registers this binding on the root view after its tag has been cleared above.
        this.setRootTag(root);
        // Sets this binding's flag, invalidates the header and schedules a rebind, so the first
        // pass covers both.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Only the flag is cleared under the lock; the header's bindings then run outside
                // it.
                mDirtyFlags = 0x0L;
        }
        ViewDataBinding.executeBindingsOn(this.navBackHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clear flag here is not enough: the binding stays pending while the header still has
        // work.
        if (this.navBackHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks this binding as pending. The header is invalidated before
            // requestRebind(), so the scheduled pass finds both dirty.
            mDirtyFlags = 0x2L;
        }
        this.navBackHeader.invalidateAll();
        requestRebind();
    }
}
