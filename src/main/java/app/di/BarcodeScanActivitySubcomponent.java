/*
 * Dagger Android subcomponent injecting members into BarcodeScanActivity; its Factory creates the
 * injector from a given instance.
 */
package app.di;

import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BarcodeScanActivitySubcomponent extends AndroidInjector<BarcodeScanActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BarcodeScanActivity> {}
}
