/*
 * Dagger Android subcomponent injecting members into WatchTutorialFragment; its Factory creates
 * the injector from a fragment.
 */
package app.di;

import app.tutorial.WatchTutorialFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ReceiptSubcomponent2 extends AndroidInjector<WatchTutorialFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WatchTutorialFragment> {}
}
