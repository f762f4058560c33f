/*
 * Dagger Android subcomponent injecting members into TutorialFragment; its Factory creates the
 * injector from a fragment.
 */
package app.di;

import app.tutorial.TutorialFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SettingsActivitySubcomponent extends AndroidInjector<TutorialFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TutorialFragment> {}
}
