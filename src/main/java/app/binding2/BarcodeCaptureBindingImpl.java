/*
 * Data-binding implementation for the barcode capture layout, which has no variables or
 * expressions. mapBindings collects six views by id and tag, and the constructor wraps the header
 * and footer views in their own bindings. The dirty-flag methods only track whether a rebind is
 * pending, and executeBindings has nothing to write, so it just clears the flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

/**
 * Binds the barcode capture screen: header (slot 2), camera container (3), camera switch (4) and footer (5).
 */
public class BarcodeCaptureBindingImpl extends BarcodeCaptureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are found by their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barcode_header, 2);
        sViewsWithIds.put(R.id.data_capture_view_container, 3);
        sViewsWithIds.put(R.id.switch_camera_button, 4);
        sViewsWithIds.put(R.id.scanner_footer_container, 5);
    }

    private final android.widget.FrameLayout mRoot;

    /**
     * Starts with every bit set, so hasPendingBindings returns true until the first
     * executeBindings; the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public BarcodeCaptureBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BarcodeCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[2] != null ? HeaderBinding.bind((View) bindings[2]) : null
            , (android.widget.FrameLayout) bindings[3]
            , (View) bindings[4]
            , bindings[5] != null ? WorkstationFooterBinding.bind((View) bindings[5]) : null
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        ((View) bindings[1]).setTag(null);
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
