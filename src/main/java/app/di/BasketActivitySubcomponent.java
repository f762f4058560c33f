/*
 * Dagger Android subcomponent that injects members into ByodBasketFragment; its Factory creates
 * the injector from a given fragment.
 */
package app.di;

import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BasketActivitySubcomponent extends AndroidInjector<ByodBasketFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ByodBasketFragment> {}

}
