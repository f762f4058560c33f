/*
 * Binds the payment card details screen: a card preview with logo, number and expiry labels, a
 * display-name area with a text input, and an included header layout with back and delete actions.
 * The constructor maps fourteen slots: 0 for the root, 1 for the header include, and 2 to 13 by
 * id. It passes them to the input-form base class in that class's parameter order, not slot order.
 * Nothing is bound from data here; rebinds, invalidation and the lifecycle owner are passed on to
 * the header binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

/**
 * Payment card details binding
 */
public class PaymentCardBinding extends InputFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, the header include and twelve id-mapped views give 14 slots, the same count
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Declares that the root in slot 0 contains the header include. Its binding goes in slot 1
        // and is inflated from the named layout.
        sIncludes.setIncludes(0, new String[]{"app_nav_back_and_delete_header"}, new int[]{1}, new int[]{R.layout.app_nav_back_and_delete_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_container, 2);
        sViewsWithIds.put(R.id.card_item, 3);
        sViewsWithIds.put(R.id.payment_logo, 4);
        sViewsWithIds.put(R.id.card_info_container, 5);
        sViewsWithIds.put(R.id.card_number_title_text_view, 6);
        sViewsWithIds.put(R.id.card_number_text_view, 7);
        sViewsWithIds.put(R.id.expire_date_title_text_view, 8);
        sViewsWithIds.put(R.id.expire_date_text_view, 9);
        sViewsWithIds.put(R.id.input_name_container, 10);
        sViewsWithIds.put(R.id.display_name_text_view, 11);
        sViewsWithIds.put(R.id.input_text_layout, 12);
        sViewsWithIds.put(R.id.input_edit_text, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public PaymentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PaymentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one tracked local-field slot in the base class, where the include-free bindings
        // pass zero. Each cast must match the view type in its slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (FeedbackButtonBinding) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Links the header as a child binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the header's own pending bindings right after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit this class ever sets, so executeBindings only needs to clear
            // it.
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = -1;

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
