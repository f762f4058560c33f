/*
 * Static setter handing a view-model factory straight to MyCardsMenuFragment.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards;

public final class MyCardsMenuFragmentInjector {
    public static void setViewModel(MyCardsMenuFragment f, EmployeeCardViewModelFactory vm) {
        f.viewModelFactory = vm;
    }
}
