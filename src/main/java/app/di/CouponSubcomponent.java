package app.di;

import carddetails.CardDetailsFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for CardDetailsFragment; Factory creates it per fragment instance.
 */
public interface CouponSubcomponent extends AndroidInjector<CardDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<CardDetailsFragment> {}
}
