/*
 * Binds a Month model to the month text view. setMonth() stores the model, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll() sets bit 0x2. executeBindings() takes and clears the
 * flags under the lock. If either bit was set, it reads the month title and writes it to the text
 * view, and it writes null when no month is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.ShoppingTripItem;

public class TripMonthBindingImpl extends TripMonthBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  private long dirtyFlags = -1L;

  public TripMonthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the month text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TripMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // The month text's mapping tag is cleared as well, since it is one of the mapped views.
    this.monthText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The model is stored before bit 0x1 is set, so the next executeBindings() reads the new month.
   */
  @Override
  public void setMonth(@Nullable ShoppingTripItem.Month Month) {
    this.mMonth = Month;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and then zeroed under one lock, so a setMonth() that arrives during
      // this pass leaves its bit set for the next pass.
      dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ShoppingTripItem.Month month = mMonth;
    java.lang.String monthMonthTitle = null;

    // The 0x3 mask keeps both bits. After setMonth() the flags are 0x1, and 0x1 & 0x3 = 1. After
    // invalidateAll() they are 0x2, and 0x2 & 0x3 = 2. In either case the text is rewritten.
    long dirtyFlagsMasked = dirtyFlags & 0x3L;
    if (dirtyFlagsMasked != 0) {
      // read month
      monthMonthTitle = ((month) != null) ? month.getMonthTitle() : null;
    }
    // batch finished
    if ((dirtyFlagsMasked) != 0) {
        // A null month gives a null title here rather than an exception.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, monthMonthTitle);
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
