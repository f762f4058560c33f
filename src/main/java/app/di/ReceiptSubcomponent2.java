package app.di;

import app.tutorial.WatchTutorialFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for WatchTutorialFragment; Factory creates it per fragment instance.
 */
public interface ReceiptSubcomponent2 extends AndroidInjector<WatchTutorialFragment> {

    interface Factory extends AndroidInjector.Factory<WatchTutorialFragment> {}
}
