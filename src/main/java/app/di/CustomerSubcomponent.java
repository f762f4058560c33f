package app.di;

import app.support.CustomerServiceFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for CustomerServiceFragment; Factory creates it per fragment instance.
 */
public interface CustomerSubcomponent extends AndroidInjector<CustomerServiceFragment> {

    interface Factory extends AndroidInjector.Factory<CustomerServiceFragment> {}
}
