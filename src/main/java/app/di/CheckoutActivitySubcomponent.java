package app.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import melrorex.MelroRexEmptyView;

/**
 * Members injector for MelroRexEmptyView; Factory creates it per view instance.
 */
@Subcomponent
public interface CheckoutActivitySubcomponent extends AndroidInjector<MelroRexEmptyView> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MelroRexEmptyView> {}
}
