/*
 * Binds the store widget layout. A static table gives the sixteen views with ids slots 1 to 16,
 * the root takes slot 0, and the constructor casts each slot into AbstractStoreWidgetBinding's
 * parameter order. There are no includes and no expressions, so executeBindings only clears the
 * flags. The views keep whatever state callers set on them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class StoreWidgetBinding extends AbstractStoreWidgetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must stay in step with the casts in the constructor. Changing a number here
        // without the matching cast hands a different view to that field.
        sViewsWithIds.put(R.id.store_widget_main_container, 1);
        sViewsWithIds.put(R.id.widget_left_part_container, 2);
        sViewsWithIds.put(R.id.widget_left_icon_container, 3);
        sViewsWithIds.put(R.id.widget_left_icon, 4);
        sViewsWithIds.put(R.id.widget_text_row_1, 5);
        sViewsWithIds.put(R.id.widget_text_row_2, 6);
        sViewsWithIds.put(R.id.widget_right_arrow, 7);
        sViewsWithIds.put(R.id.widget_right_icon_container, 8);
        sViewsWithIds.put(R.id.widget_right_icon, 9);
        sViewsWithIds.put(R.id.store_list_container, 10);
        sViewsWithIds.put(R.id.store_list, 11);
        sViewsWithIds.put(R.id.qrcode_container, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.qrcode_icon, 14);
        sViewsWithIds.put(R.id.qrcode_text_row, 15);
        sViewsWithIds.put(R.id.qrcode_right_arrow, 16);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public StoreWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: sixteen ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private StoreWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts begin with slots 13, 12, 14, 16 and 15 because the superclass takes the
        // divider and qrcode views first. Those views end up in dividerView, storeMainContainer,
        // leftIconView and textRow1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared before setRootTag links the root
        // to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            // Bit 0x1 is free because the super call declares zero local fields.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
