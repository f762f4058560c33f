/*
 * Dagger Android subcomponent injecting members into AppMenuFragment; its Factory creates the
 * injector from a fragment.
 */
package app.di;

import app.support.AppMenuFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OrderHistorySubcomponent extends AndroidInjector<AppMenuFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppMenuFragment> {

    }
}
