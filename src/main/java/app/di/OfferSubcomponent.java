package app.di;

import app.melrorex.LastMelroRexFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Members injector for LastMelroRexFragment; Factory creates it per fragment instance.
 */
@Subcomponent
public interface OfferSubcomponent extends AndroidInjector<LastMelroRexFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LastMelroRexFragment> {}
}
