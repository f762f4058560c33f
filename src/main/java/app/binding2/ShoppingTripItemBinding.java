/*
 * Binds a shopping trip item to three text views: setTrip stores the trip and marks it dirty, and
 * the next rebind reads the formatted price, the formatted date and the store name from it and
 * writes them to the views. Slot 0 is the root and slots 1 to 3 are the text views, located with
 * no id table. Dirty bit 0x1 records a new trip and bit 0x2 a full invalidation; executeBindings
 * acts when either is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.ShoppingTripItem;

public class ShoppingTripItemBinding extends TripSummaryBinding {

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Null because no view is located by id; all four slots come from the layout's binding tags.
   */
  private static final SparseIntArray viewIds = null;

  public ShoppingTripItemBinding(DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, includedLayouts, viewIds)
    );
  }

  private ShoppingTripItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatTextView) bindings[3],
        (androidx.appcompat.widget.AppCompatTextView) bindings[1],
        (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    );
    this.tripDate.setTag(null);
    this.tripPrice.setTag(null);
    this.tripTotal.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setTrip(ShoppingTripItem.Trip ContentValue) {
    // Sets bit 0x1, notifies observers of property id 2 and schedules a rebind. Two calls before a
    // rebind leave only the last trip in place.
    this.mTrip = ContentValue;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a setTrip arriving during this pass sets a
    // fresh bit and triggers another rebind.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String stringLongUtilsFormatValueStringLongUtilsParseLongTripValueAndroidGetStringBindingUtilStringsMelroRexStorePrice = null;
     String tripValueStoreName = null;
     String stringLongUtilsFormatDateFormatterLongUtilsParseLongTripValueTripDateAndroidGetStringBindingUtilStringsMelroRexTripPrice = null;
     ShoppingTripItem.Trip tripValue = mTrip;

    // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero,
    // so the views are refreshed even if no trip was ever set.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null trip all three strings stay null, and each text view is set to null.
        if (tripValue != null) {
          // read tripValue.formatPrice()
          stringLongUtilsFormatValueStringLongUtilsParseLongTripValueAndroidGetStringBindingUtilStringsMelroRexStorePrice = tripValue.formatPrice();
          // read tripValue.formatDateTime()
          stringLongUtilsFormatDateFormatterLongUtilsParseLongTripValueTripDateAndroidGetStringBindingUtilStringsMelroRexTripPrice = tripValue.formatDateTime();
          // read tripValue.storeName
          tripValueStoreName = tripValue.getStoreName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.tripDate, stringLongUtilsFormatDateFormatterLongUtilsParseLongTripValueTripDateAndroidGetStringBindingUtilStringsMelroRexTripPrice);
      TextViewBindingAdapter.setText(this.tripPrice, tripValueStoreName);
      TextViewBindingAdapter.setText(this.tripTotal, stringLongUtilsFormatValueStringLongUtilsParseLongTripValueAndroidGetStringBindingUtilStringsMelroRexStorePrice);
    }
  }
}
