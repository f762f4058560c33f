/*
 * Dagger Android subcomponent injecting members into ShoppingTripErrorFragment; its Factory
 * creates the injector from a fragment.
 */
package app.di;

import z8.ShoppingTripErrorFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PaymentSubcomponent extends AndroidInjector<ShoppingTripErrorFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShoppingTripErrorFragment> {}
}
