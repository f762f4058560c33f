package app.di;

import dagger.android.AndroidInjector;
import melrorex.MelroRexEmptyView;

/**
 * Members injector for MelroRexEmptyView; Factory creates it per view instance.
 */
public interface CheckoutActivitySubcomponent extends AndroidInjector<MelroRexEmptyView> {

    interface Factory extends AndroidInjector.Factory<MelroRexEmptyView> {}
}
