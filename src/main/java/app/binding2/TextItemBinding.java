package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ui.dialoglist.ScrollableDialogListItem;

/**
 * Binds a BulletItem: titleView shows its text and valueView shows its bullet symbol.
 */
public class TextItemBinding extends ItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 fills the first view parameter and slot 1 fills the second, so the swapped
        // numbers are intended and must be kept.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public void setItem(ScrollableDialogListItem.BulletItem Item) {
        // The field is written before the flag is set under the lock, so an executeBindings() pass that sees bit
        // 0x1 reads this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; an item set after this point marks the binding
            // dirty again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBulletSymbol = null;
        ScrollableDialogListItem.BulletItem item = this.item;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.bulletSymbol
                    itemBulletSymbol = item.getBulletSymbol();
                    // read item.text
                    itemText = item.getText();
                }
        }
        // Mask 0x3 covers both a new item (0x1) and the initial bind from invalidateAll() (0x2). The first
        // pass therefore writes both views even if no item was ever set, and then passes null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, itemBulletSymbol);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
