/*
 * Binds a shopping trip header row. setHeader stores the header, sets bit 0x1 and requests a
 * rebind. executeBindings then builds the header's styled text and puts it in the title view. Bit
 * 0x2 stands for a full invalidation, which the constructor sets.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.ShoppingTripItem;

public class ShoppingTripHeaderBinding extends ShoppingTripHeaderBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public ShoppingTripHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShoppingTripHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 1 the title, both taken from the two-slot
        // array.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[0]);
        // view tags
        title.setTag(null);
        // this.root is the inherited layout field; the unqualified root on the next line is the
        // constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setHeader(ShoppingTripItem.Header header) {
        this.header = header;
        synchronized(this) {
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
            this.dirtyFlags = 0;
        }
        // executeBindings variables
        ShoppingTripItem.Header header = this.header;
        // executeBindings computed values
        SpannableStringBuilder headerTitle = null;

        // Either a new header or an invalidation rebuilds the title; a null header leaves
        // headerTitle null, so the title is set to null text.
        if ((dirtyFlags & 0x3L) != 0) {



            if (header != null) {
                // Example: setHeader(h) on an already bound view leaves the flags at 0x1. 0x1 &
                // 0x3 is non-zero, so buildStyledHeader runs once and its result goes to the
                // title.
                headerTitle = header.buildStyledHeader();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, headerTitle);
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
