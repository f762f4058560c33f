package app.di;

import app.presentation.account.MyAccountFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for MyAccountFragment; Factory creates it for a given instance.
 */
public interface HomeActivitySubcomponent extends AndroidInjector<MyAccountFragment> {

    interface Factory extends AndroidInjector.Factory<MyAccountFragment> {}
}
