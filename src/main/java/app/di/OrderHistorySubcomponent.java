package app.di;

import app.support.AppMenuFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for AppMenuFragment; Factory creates it per fragment instance.
 */
public interface OrderHistorySubcomponent extends AndroidInjector<AppMenuFragment> {

    interface Factory extends AndroidInjector.Factory<AppMenuFragment> {

    }
}
