/*
 * Binds a header layout into TextImageBinding: a back image at slot 1 and a reset text at slot 2,
 * both found by id, inside a FrameLayout root at slot 0. There are no expressions, so the only
 * state is a lock-guarded dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import ch.coop.passabene.R;

public class NavBackResetBinding extends TextImageBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nav_back, 1);
        sViewsWithIds.put(R.id.button_reset, 2);
    }

    // views
    private final FrameLayout rootFrame;
    // control flags
    private long mDirtyFlags = -1L;

    public NavBackResetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NavBackResetBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass takes the reset text first and the back image second, the reverse of
        // their slot order; both share no type, so a swap would fail the cast at runtime.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[1]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // The root is the only view located by tag, so only its tag is cleared.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set and schedules a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout, only the dirty flags are cleared
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }


}
