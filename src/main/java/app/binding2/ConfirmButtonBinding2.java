/*
 * Binds a confirm button layout whose only bound value is the title of a ConfirmButtonItem.
 * setItem stores the item, marks bit 0 dirty and schedules a rebind. executeBindings then takes
 * and clears the flags under the lock and copies the title into the text view when bit 0 or the
 * invalidate-all bit 1 is set. With no includes and no id map, mapBindings fills a two-slot array
 * with the root and the button text view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.ConfirmButtonItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ConfirmButtonBinding2 extends ConfirmButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds = null;

    private long mDirtyFlags;

    public ConfirmButtonBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIds));
    }

    private ConfirmButtonBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[0], (AppCompatTextView) objArr[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void setItem(ConfirmButtonItem confirmButtonItem) {
        this.item = confirmButtonItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConfirmButtonItem confirmButtonItem = this.item;
        String title = null;
        // Mask 3 covers both bits. After construction the flags are 2, and after setItem they
        // include 1, so either case refreshes the text. A null item leaves title null, and that
        // null is still passed on.
        if ((j & 3) != 0) {
            if (confirmButtonItem != null) {
                title = confirmButtonItem.getTitle();
            }
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
