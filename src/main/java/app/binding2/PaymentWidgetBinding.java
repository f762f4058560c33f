/*
 * Maps a payment widget layout into the fields of RowBinding: a main row with icons, two text rows
 * and an arrow, an expiration notice, and an extra-info row with divider, icon, text and arrow.
 * mapBindings fills a 17-slot array, placing id-listed views at slots 1 to 16 and the root
 * ConstraintLayout at slot 0. The private constructor passes slots 1 to 16 to the superclass and
 * keeps the root in its own field. A lock-guarded dirty flag, set by invalidateAll and cleared by
 * executeBindings, is the only runtime state.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.coop.passabene.R;

public class PaymentWidgetBinding extends RowBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here are the indices the private constructor reads; each id needs its own slot
     * below 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payments_main_container, 1);
        sViewsWithIds.put(R.id.widget_left_part_container, 2);
        sViewsWithIds.put(R.id.widget_left_icon_container, 3);
        sViewsWithIds.put(R.id.widget_left_icon, 4);
        sViewsWithIds.put(R.id.widget_payment_icon, 5);
        sViewsWithIds.put(R.id.widget_text_row_1, 6);
        sViewsWithIds.put(R.id.widget_text_row_2, 7);
        sViewsWithIds.put(R.id.expiration_container, 8);
        sViewsWithIds.put(R.id.expiration_icon, 9);
        sViewsWithIds.put(R.id.expiration_text, 10);
        sViewsWithIds.put(R.id.widget_right_arrow, 11);
        sViewsWithIds.put(R.id.extra_info_container, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.extra_info_icon, 14);
        sViewsWithIds.put(R.id.extra_info_text_row, 15);
        sViewsWithIds.put(R.id.extra_info_right_arrow, 16);
    }

    // views
    private final ConstraintLayout rootLayout;
    // control flags
    private long mDirtyFlags = -1L;

    public PaymentWidgetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PaymentWidgetBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass parameter order: first the divider, expiration and
        // extra-info views (slots 13, 8, 9, 10, 12, 14, 16, 15), then the main row (slots 1, 4, 3,
        // 2, 5, 11, 6, 7). Ten of them are image or text views, so a swapped slot of the same type
        // compiles and runs but shows the wrong view.
        super(bindingComponent, root, 0
                , (View) bindings[13]
                , (ConstraintLayout) bindings[8]
                , (AppCompatImageView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (ConstraintLayout) bindings[12]
                , (AppCompatImageView) bindings[14]
                , (AppCompatImageView) bindings[16]
                , (AppCompatTextView) bindings[15]
                , (ConstraintLayout) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (LinearLayoutCompat) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag to clear; the other views were located by id.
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
