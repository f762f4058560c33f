package app.di;

import app.melrorex.error.LastMelroRexErrorScreen;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Members injector for LastMelroRexErrorScreen; Factory creates it per instance.
 */
@Subcomponent
public interface ReceiptDetailSubcomponent extends AndroidInjector<LastMelroRexErrorScreen> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LastMelroRexErrorScreen> {}
}
