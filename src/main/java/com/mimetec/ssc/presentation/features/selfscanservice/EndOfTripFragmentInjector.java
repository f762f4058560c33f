/*
 * Writes the given payment view model factory directly into EndOfTripFragment's field, with no
 * checks.
 */
package com.mimetec.ssc.presentation.features.selfscanservice;

public final class EndOfTripFragmentInjector {
  public static void injectEndOfTripDependency(EndOfTripFragment fragment, EndOfTripPaymentViewModelFactory byodViewModelFactory) {
    fragment.byodViewModelFactory = byodViewModelFactory;
  }
}
