/*
 * Binds one text row of a scrollable dialog list. setItem stores the item, sets bit 0x1 and
 * requests a rebind. executeBindings then copies the item's text into the inherited titleText
 * view. Bit 0x2 marks a full invalidation, which the constructor sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.dialoglist.ScrollableDialogListItem;

public class TextItemBinding2 extends AbstractItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout constraintLayout;

    private long dirtyFlags = -1L;

    public TextItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 for the root ConstraintLayout and slot 1 for the title text view
        // passed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        // view tags
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setItem(ScrollableDialogListItem.TextItem item) {
        this.item = item;
        synchronized(this) {
            // The flag is OR-ed in, so a pending invalidation bit is kept; hasPendingBindings
            // stays true until the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and reset under the lock, so a setItem call that arrives during
            // the pass sets a new bit and is bound on the next pass.
            this.dirtyFlags = 0;
        }
        // executeBindings variables
        ScrollableDialogListItem.TextItem item = this.item;
        // executeBindings computed values
        String itemText = null;

        // Either bit triggers a refresh: a newly set item or an invalidation. A null item sets
        // null text on the title.
        if ((dirtyFlags & 0x3L) != 0) {



            if (item != null) {
                // read item.text
                itemText = item.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
