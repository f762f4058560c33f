package app.di;

import app.melrorex.error.LastMelroRexErrorScreen;
import dagger.android.AndroidInjector;

/**
 * Members injector for LastMelroRexErrorScreen; Factory creates it per instance.
 */
public interface ReceiptDetailSubcomponent extends AndroidInjector<LastMelroRexErrorScreen> {

    interface Factory extends AndroidInjector.Factory<LastMelroRexErrorScreen> {}
}
