/*
 * Shows a DateItem in two text views. setDateItem stores the item, marks it dirty and schedules
 * executeBindings, which reads the item's title and display text and writes them to monthText and
 * dayText. Dirty bit 0x1 marks a new item and 0x2 marks a full invalidation; both are set and
 * cleared under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DateItem;

public class DateItemBinding2 extends DateItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    // control flags
    private long mDirtyFlags = -1L;

    public DateItemBinding2(DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds is null, so all three views, slots 0 to 2, are found through their layout
        // tags, and each tag is cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DateItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.dayText.setTag(null);
        this.monthText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Bit 0x2 forces a refresh even if setDateItem was never called; the text views are
            // then set from a null item, which leaves both strings null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        java.lang.String dateItemDisplayText = null;
        java.lang.String dateItemTitle = null;

        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags in one locked step, so a setDateItem arriving during
            // the pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DateItem dateItem = this.dateItem;

        // Example: after the constructor's invalidateAll (0x2) and one setDateItem (0x1) the
        // snapshot is 0x3, and either bit alone is enough to refresh both texts.
        final long mask0 = (dirtyFlags & 0x3L) ;

        if ((mask0 & 0x3L) != 0) {
            if (dateItem != null) {
                // read dateItem.title
                dateItemTitle = dateItem.getTitle();
                // read dateItem.displayText
                dateItemDisplayText = dateItem.getDisplayText();
            }
        }

        if ((mask0 & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dayText, dateItemDisplayText);
            TextViewBindingAdapter.setText(this.monthText, dateItemTitle);
        }
    }

    @Override
    public void setDateItem(DateItem dateItem) {
        this.dateItem = dateItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
