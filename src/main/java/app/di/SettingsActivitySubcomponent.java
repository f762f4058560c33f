package app.di;

import app.tutorial.TutorialFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for TutorialFragment; Factory creates it per fragment instance.
 */
public interface SettingsActivitySubcomponent extends AndroidInjector<TutorialFragment> {

    interface Factory extends AndroidInjector.Factory<TutorialFragment> {}
}
