package app.di;

import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity;
import dagger.android.AndroidInjector;

/**
 * Members injector for BarcodeScanActivity; Factory creates it per activity instance.
 */
public interface BarcodeScanActivitySubcomponent extends AndroidInjector<BarcodeScanActivity> {

    interface Factory extends AndroidInjector.Factory<BarcodeScanActivity> {}
}
