/*
 * Writes the given factory straight into a BaseEndOfTripFragment's viewModelFactory field, with no
 * checks.
 */
package com.mimetec.ssc.presentation.features.selfscanservice;

public final class EndOfTripViewModelFactoryInjector {
  public static void injectViewModelFactory(BaseEndOfTripFragment fragment, EndOfTripViewModelFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
