/*
 * Binds a TitleItem to two text views. setItem stores the item and sets bit 0x1, invalidateAll
 * sets bit 0x2, and executeBindings copies the header title and the reset title into the views
 * when either bit is set. No ids are mapped: mapBindings finds the root and the two bound views by
 * their binding tags alone.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TitleItem;

public class TitleItemBinding extends TitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work from construction on. Bit 0x1 marks a
     * new item and bit 0x2 marks the initial full bind from invalidateAll().
     */
    private long mDirtyFlags = -1;

    public TitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root in slot 0 and the two bound text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go to TitleBinding in its parameter order, and the root in slot 0 is kept
        // below.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.labelView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public void setItem(TitleItem Item) {
        // The field is written before the flag is set under the lock, so an executeBindings() pass that sees bit
        // 0x1 also sees this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about the change before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under one lock. A setItem that runs during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemResetTitle = null;
        // Reads the item into a local once, so both getters see the same object even if setItem
        // replaces it mid-pass.
        com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TitleItem item = this.item;
        java.lang.String itemHeaderTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, and both views are given null text.
                if (item != null) {
                    // read item.resetTitle
                    itemResetTitle = item.getResetTitle();
                    // read item.headerTitle
                    itemHeaderTitle = item.getHeaderTitle();
                }
        }
        // Example: after setItem(x) the flags are 0x1, so both views are written from x; a pass
        // that starts with flags 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemHeaderTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, itemResetTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. The mask 0x3 still rebinds
            // both views from the current item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
