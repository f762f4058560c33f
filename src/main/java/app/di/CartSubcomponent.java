package app.di;

import app.scan2.EndOfTripInProgressFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for EndOfTripInProgressFragment; Factory creates it per fragment instance.
 */
public interface CartSubcomponent extends AndroidInjector<EndOfTripInProgressFragment> {

    interface Factory extends AndroidInjector.Factory<EndOfTripInProgressFragment> {}

}
