/*
 * Static setter assigning the factory to any BaseBasketFragment's package-visible field.
 */
package com.mimetec.ssc.presentation.features.basket;

import app.scan2.BasketViewModel;

public final class BasketFragmentInjector {

    public static void setViewModelFactory(BaseBasketFragment t, BasketViewModel v) {
        t.viewModelFactory = v;
    }
}
