/*
 * Dagger Android subcomponent injecting members into MyAccountFragment; its Factory creates the
 * injector from a fragment.
 */
package app.di;

import app.presentation.account.MyAccountFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface HomeActivitySubcomponent extends AndroidInjector<MyAccountFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyAccountFragment> {}
}
