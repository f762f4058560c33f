/*
 * Abstract holder for a trip summary row with date, price and total text views and the bindable
 * Trip model. The three views are fixed at construction. Subclasses implement setTrip() to store
 * the model and trigger a rebind, and getTrip() returns the stored model as it is.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.ShoppingTripItem;

public abstract class TripSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tripDate;

  @NonNull
  public final AppCompatTextView tripPrice;

  @NonNull
  public final AppCompatTextView tripTotal;

  @Bindable
  protected ShoppingTripItem.Trip mTrip;

  protected TripSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tripDate, AppCompatTextView tripPrice, AppCompatTextView tripTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tripDate = tripDate;
    this.tripPrice = tripPrice;
    this.tripTotal = tripTotal;
  }

  public abstract void setTrip(@Nullable ShoppingTripItem.Trip trip);
  public ShoppingTripItem.Trip getTrip() { return mTrip; }
}
