/*
 * Adapts the status callbacks of pj.d_2 into calls on PaymentController2 for one request, which is
 * held together with its controller. The a method passes statuses 0 and 1 through, treats 2 as
 * completion of the controller's pending item, and turns any other value into -1. The i method
 * forwards the status unchanged and also logs it.
 */
package ch.datatrans.payment;

import android.os.Bundle;

class PaymentResultCallback implements pj.d_2 {

    final PaymentController2 controller;

    final IntCallback request;

    private static final String logPrefix;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if (length <= 1 || length > pos) {
            do {
                int keyIndex = pos % 5;
                chars[pos] = (char) (chars[pos] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 15 : 123 : 74 : 84 : 98));
                pos++;
            } while (length > pos);
        }
        logPrefix = new String(chars).intern();
    }

    PaymentResultCallback(PaymentController2 controller, IntCallback request) {

        this.controller = controller;
        this.request = request;

    }

    @Override
    public void a(int status, Bundle metadata) {

        if (status != 0) {
            if (status != 1) {

                if (status != 2) {

                    // Any status outside 0 to 2, for example 5 or -3, is reported as -1.
                    PaymentController2.deliverResult(this.controller, request, -1, metadata);

                } else {
                    PaymentController2.complete(controller, PaymentController2.getPending(controller), request);
                }

            } else {
                PaymentController2.deliverResult(controller, request, 1, metadata);
            }

        } else {

            PaymentController2.deliverResult(controller, request, 0, metadata);

        }

    }

    @Override
    public void i(int status, Bundle metadata) {
        PaymentController2.deliverResult(this.controller, this.request, status, metadata);
        // The log line appends the raw status to logPrefix, which is built once when the class
        // loads.
        DebugLog.log(logPrefix + status);
    }
}
