/*
 * Dagger Android subcomponent that injects members into BasketItemDetailFragment; its nested
 * Factory creates the injector from a given fragment instance.
 */
package app.di;

import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BasketItemDetailFragmentSubcomponent extends AndroidInjector<BasketItemDetailFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BasketItemDetailFragment> {}
}
