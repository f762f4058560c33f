package app.di;

import z8.ShoppingTripErrorFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for ShoppingTripErrorFragment; Factory creates it per fragment instance.
 */
public interface PaymentSubcomponent extends AndroidInjector<ShoppingTripErrorFragment> {

    interface Factory extends AndroidInjector.Factory<ShoppingTripErrorFragment> {}
}
