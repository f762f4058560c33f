/*
 * Dagger Android subcomponent injecting members into EndOfTripInProgressFragment; its Factory
 * creates the injector from a given fragment.
 */
package app.di;

import app.scan2.EndOfTripInProgressFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CartSubcomponent extends AndroidInjector<EndOfTripInProgressFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EndOfTripInProgressFragment> {}

}
