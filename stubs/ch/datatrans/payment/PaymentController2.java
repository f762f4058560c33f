package ch.datatrans.payment;

import android.os.Bundle;

/** Stand-in for the payment SDK's Samsung Pay status check (not in the tree; Samsung Pay is not served): hands a status on to its callback. */
class PaymentController2 {
    private static final int READY = 2;
    private PaymentMethod pending;

    static void deliverResult(PaymentController2 controller, IntCallback callback, int status, Bundle data) {
        callback.onValue(status);
    }

    static PaymentMethod getPending(PaymentController2 controller) {
        return controller.pending;
    }

    static void complete(PaymentController2 controller, PaymentMethod pending, IntCallback callback) {
        controller.pending = null;
        callback.onValue(READY);
    }
}
