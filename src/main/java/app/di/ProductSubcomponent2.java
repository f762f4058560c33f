/*
 * Dagger Android subcomponent injecting members into ShoppingTripDetailsFragment; its Factory
 * creates the injector from a given fragment.
 */
package app.di;

import app.pdf.ShoppingTripDetailsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductSubcomponent2 extends AndroidInjector<ShoppingTripDetailsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShoppingTripDetailsFragment> {}
}
