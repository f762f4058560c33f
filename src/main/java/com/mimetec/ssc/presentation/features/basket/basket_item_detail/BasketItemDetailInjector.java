/*
 * Hands a prebuilt view-model factory to a basket item detail fragment by writing its
 * viewModelFactory field directly.
 */
package com.mimetec.ssc.presentation.features.basket.basket_item_detail;

public final class BasketItemDetailInjector {

    public static void injectPresenter(BasketItemDetailFragment basketItemDetailFragment, BasketItemDetailViewModelFactory factory){
        basketItemDetailFragment.viewModelFactory = factory;
    }
}
