/*
 * Dagger Android subcomponent injecting members into CustomerServiceFragment; its Factory creates
 * the injector from a fragment.
 */
package app.di;

import app.support.CustomerServiceFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CustomerSubcomponent extends AndroidInjector<CustomerServiceFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CustomerServiceFragment> {}
}
