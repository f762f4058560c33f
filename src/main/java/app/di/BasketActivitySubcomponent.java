package app.di;

import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for ByodBasketFragment; Factory creates it per fragment instance.
 */
public interface BasketActivitySubcomponent extends AndroidInjector<ByodBasketFragment> {

    interface Factory extends AndroidInjector.Factory<ByodBasketFragment> {}

}
