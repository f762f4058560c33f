/*
 * Dagger Android subcomponent injecting members into CardDetailsFragment; its Factory creates the
 * injector from a fragment.
 */
package app.di;

import carddetails.CardDetailsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CouponSubcomponent extends AndroidInjector<CardDetailsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CardDetailsFragment> {}
}
