package app.di;

import app.zentatra.navigation.LastMelroRexFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Members injector for this LastMelroRexFragment; Factory creates it per fragment instance.
 */
@Subcomponent
public interface TicketSubcomponent extends AndroidInjector<LastMelroRexFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LastMelroRexFragment> {}
}
