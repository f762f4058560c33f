/*
 * Assigns two view model factories to StartOfTripFragment's fields. Each static method sets one
 * field, so the fragment has both only after both are called.
 */
package com.mimetec.ssc.presentation.features.selfscanservice;

import com.mimetec.ssc.presentation.features.app_menu.my_cards.EmployeeCardViewModelFactory;

public final class BelbeTorFragmentInjector {
  public static void injectFirstDependency(StartOfTripFragment fragment, BelbeTorServiceViewModelFactory byodViewModelFactory) {
    fragment.byodViewModelFactory = byodViewModelFactory;
  }

  public static void injectSecondDependency(StartOfTripFragment fragment, EmployeeCardViewModelFactory myCardsViewModelFactory) {
    fragment.myCardsViewModelFactory = myCardsViewModelFactory;
  }
}
