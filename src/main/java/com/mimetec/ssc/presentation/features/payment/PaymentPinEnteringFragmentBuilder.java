/*
 * Packs the fragment's arguments into a Bundle and later reads them back through the fragment's
 * setters. The constructor stores the two required values, and isPaymentProcess may add a third.
 * build attaches the bundle to a new fragment, and injectArguments, called on that fragment,
 * applies the values and throws when a required key is absent.
 */
package com.mimetec.ssc.presentation.features.payment;

import android.os.Bundle;

public final class PaymentPinEnteringFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public PaymentPinEnteringFragmentBuilder(boolean register, int requestCode) {
    this.arguments.putBoolean("register", register);
    this.arguments.putInt("requestCode", requestCode);
  }

  public PaymentPinEnteringFragmentBuilder isPaymentProcess(Boolean forPaymentProcess) {
    // A null Boolean leaves the key out, so injectArguments skips setBiometricOptIn rather than
    // passing false.
    if (forPaymentProcess != null) {
      arguments.putBoolean("forPaymentProcess", forPaymentProcess);
    }
    return this;
  }

  public PaymentPinEnteringFragment build() {
    PaymentPinEnteringFragment fragment = new PaymentPinEnteringFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public static final void injectArguments(PaymentPinEnteringFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("requestCode")) {
      throw new IllegalStateException("required argument requestCode is not set");
    }
    fragment.setRequestCode(args.getInt("requestCode"));
    // The optional flag is applied before register is checked, so a bundle missing register still
    // throws, but only after requestCode and the opt-in have been set.
    if (args.containsKey("forPaymentProcess")) {
      fragment.setBiometricOptIn(args.getBoolean("forPaymentProcess"));
    }
    if (!args.containsKey("register")) {
      throw new IllegalStateException("required argument register is not set");
    }
    fragment.setRegisterMode(args.getBoolean("register"));
  }
}
