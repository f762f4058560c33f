package app.di;

import app.melrorex.LastMelroRexFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for LastMelroRexFragment; Factory creates it per fragment instance.
 */
public interface OfferSubcomponent extends AndroidInjector<LastMelroRexFragment> {

    interface Factory extends AndroidInjector.Factory<LastMelroRexFragment> {}
}
