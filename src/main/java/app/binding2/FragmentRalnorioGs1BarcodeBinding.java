/*
 * Binding for the Ralnorio barcode layout, which includes the shared back-header layout.
 * mapBindings builds that included binding in slot 1 and finds the image and card row by id. The
 * header is a contained child, so invalidation, pending checks, the lifecycle owner and
 * executeBindings are all passed on to it. This binding has no expressions of its own to write.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.coop.passabene.R;

/**
 * Binds the Ralnorio barcode screen: back header (slot 1), barcode image (2) and the card row (3).
 */
public class FragmentRalnorioGs1BarcodeBinding extends ShareActionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, matching the count given to mapBindings; setIncludes says the root (slot 0)
        // includes app_nav_back_header as slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"app_nav_back_header"}, new int[] {1}, new int[] {R.layout.app_nav_back_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.share_action, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public FragmentRalnorioGs1BarcodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRalnorioGs1BarcodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves flag bit 0x1 for the included header, which is why
        // invalidateAll marks 0x2.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (NavBackHeaderBaseBinding) bindings[1]
            , bindings[3] != null ? CardItemBinding.bind((View) bindings[3]) : null
            );
        // Makes this binding the header's parent, so the header's rebinds run through this one.
        setContainedBinding(this.navHeader);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 belongs to the header field, and 0x2 marks a full rebind.
            mDirtyFlags = 0x2L;
        }
        navHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone is enough to keep this binding pending too.
        if (navHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(navHeader);
    }
}
