package app.di;

import app.zentatra.navigation.LastMelroRexFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for this LastMelroRexFragment; Factory creates it per fragment instance.
 */
public interface TicketSubcomponent extends AndroidInjector<LastMelroRexFragment> {

    interface Factory extends AndroidInjector.Factory<LastMelroRexFragment> {}
}
