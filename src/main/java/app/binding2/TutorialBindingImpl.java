/*
 * Connects one tutorial page layout to TutorialBinding. Five view ids map to slots 1–5, and
 * mapBindings fills an array of six with the ConstraintLayout root at slot 0. The private
 * constructor passes slots 1–5 to the superclass in field order. The page declares no variables,
 * so rebinding only clears a dirty flag that invalidateAll sets and hasPendingBindings reads, both
 * under the binding's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

/**
 * Binds one tutorial page: scroll view (slot 1), picture (2), title (3) and the two texts (4, 5).
 */
public class TutorialBindingImpl extends TutorialBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_scroll_view, 1);
        sViewsWithIds.put(R.id.tutorial_image, 2);
        sViewsWithIds.put(R.id.tutorial_title, 3);
        sViewsWithIds.put(R.id.tutorial_description, 4);
        sViewsWithIds.put(R.id.tutorial_sub_description, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public TutorialBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the root plus the five id slots, so adding an id slot would require
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to AppCompatImageView and slots 3–5 to AppCompatTextView, so the layout
        // must use those classes or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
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
