/*
 * Binds the payment-cards dialog. A static id table puts five views in slots 1 to 5 beside the
 * root in slot 0, and the constructor passes them in ListToolbarBinding's parameter order. It
 * binds no expressions, so its dirty flags only record whether a pass is pending.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class PaymentCardsDialogBinding extends ListToolbarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ch.coop.passabene.R.id.header_container, 1);
        sViewsWithIds.put(ch.coop.passabene.R.id.text_msg, 2);
        sViewsWithIds.put(ch.coop.passabene.R.id.close_dialog_button, 3);
        sViewsWithIds.put(ch.coop.passabene.R.id.divider, 4);
        sViewsWithIds.put(ch.coop.passabene.R.id.payment_cards, 5);
    }

    private long mDirtyFlags = -1;

    public PaymentCardsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentCardsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order: slots 3, 4, 1, 5, 0
        // and 2. The LinearLayoutCompat root comes fifth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag on the superclass's toolbar view before setRootTag marks the root with
        // this binding.
        this.toolbar.setTag(null);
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
