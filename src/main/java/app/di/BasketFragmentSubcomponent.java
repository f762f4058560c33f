package app.di;

import com.mimetec.ssc.presentation.features.basket.BasketFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for BasketFragment; Factory creates it per fragment instance.
 */
public interface BasketFragmentSubcomponent extends AndroidInjector<BasketFragment> {

    interface Factory extends AndroidInjector.Factory<BasketFragment> {}
}
