package ch.datatrans.payment;

import android.app.Activity;

/**
 * Stand-in for the payment SDK's Google Pay availability check (Google Play wallet can't run here): always answers
 * "not available", so the app offers no Google Pay entry.
 */
public final class GooglePayAvailabilityChecker {
    public interface Callback { void onResult(boolean isAvailable); }

    public GooglePayAvailabilityChecker(PaymentResponse2 googlePayConfig, Activity activity, boolean existingPaymentMethodRequired) {}

    public void d(Callback callback) { callback.onResult(false); }
}
