package ch.datatrans.payment;

import android.app.Activity;

/**
 * Stand-in for the payment SDK's Google Pay readiness check (Google Play wallet can't run here): always answers
 * "not ready", so the app offers no Google Pay entry.
 */
public final class GooglePayReadinessChecker {
    public interface Callback { void onResult(boolean isReadyToPay); }

    public GooglePayReadinessChecker(Object googlePayConfig, Activity activity, boolean existingPaymentMethodRequired) {}

    public void check(Callback callback) { callback.onResult(false); }
}
