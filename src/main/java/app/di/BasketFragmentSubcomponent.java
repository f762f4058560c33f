/*
 * Dagger Android subcomponent injecting members into BasketFragment; its Factory creates the
 * injector from a given fragment.
 */
package app.di;

import com.mimetec.ssc.presentation.features.basket.BasketFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BasketFragmentSubcomponent extends AndroidInjector<BasketFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BasketFragment> {}
}
