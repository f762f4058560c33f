package app.di;

import app.pdf.ShoppingTripDetailsFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for ShoppingTripDetailsFragment; Factory creates it per fragment instance.
 */
public interface ProductSubcomponent2 extends AndroidInjector<ShoppingTripDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<ShoppingTripDetailsFragment> {}
}
