/*
 * Concrete binding for the payment options layout: eleven slots are mapped, the root at 0, slots 1
 * to 5 for the mobile payment row and 6 to 10 for the cash desk row. The private constructor
 * reorders these slots to match the base constructor, clears the root tag and marks the binding
 * dirty. No data is bound, so a rebind only clears the flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class PaymentOptionsBinding extends PaymentOptionsBaseBinding {

  private long dirtyFlags = -1;
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Slot numbers must stay unique and below 11, the size passed to mapBindings.
    viewIds.put(R.id.payment_options_mobile_payment_container, 1);
    viewIds.put(R.id.payment_options_mobile_payment_icon, 2);
    viewIds.put(R.id.payment_options_mobile_payment_text, 3);
    viewIds.put(R.id.ic_icon_app_menu_chevron_mobile, 4);
    viewIds.put(R.id.mobile_payment_separator, 5);
    viewIds.put(R.id.payment_options_cashdesk_payment_container, 6);
    viewIds.put(R.id.payment_options_cashdesk_payment_icon, 7);
    viewIds.put(R.id.payment_options_cashdesk_payment_text, 8);
    viewIds.put(R.id.ic_icon_app_menu_chevron_checkout, 9);
    viewIds.put(R.id.cashdesk__separator, 10); }


  public PaymentOptionsBinding(DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds)
    );
  }

  private PaymentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example of the reordering: the base's first argument is the cash desk separator from slot
    // 10, and its eighth is the root from slot 0.
    super(bindingComponent, root, 0, (View) bindings[10], (ImageView) bindings[9], (ImageView) bindings[4], (View) bindings[5], (ConstraintLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]
    );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }


}
