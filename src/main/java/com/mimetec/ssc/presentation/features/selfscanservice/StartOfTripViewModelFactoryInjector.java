/*
 * Assigns the start-of-trip view model factory directly to a BaseStartOfTripFragment's
 * viewModelFactory field, without any checks.
 */
package com.mimetec.ssc.presentation.features.selfscanservice;

public final class StartOfTripViewModelFactoryInjector {
  public static void injectViewModelFactory(BaseStartOfTripFragment fragment, StartOfTripViewModelFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
