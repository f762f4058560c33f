/*
 * Abstract holder for a month header row: one text view plus the bindable Month model. Subclasses
 * implement setMonth() to store the model and schedule a rebind. getMonth() returns whatever was
 * last stored, which is null until a month is set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.ShoppingTripItem;

public abstract class TripMonthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView monthText;

  @Bindable
  protected ShoppingTripItem.Month mMonth;

  protected TripMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView monthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthText = monthText;
  }

  public abstract void setMonth(@Nullable ShoppingTripItem.Month month);
  public ShoppingTripItem.Month getMonth() { return mMonth; }
}
