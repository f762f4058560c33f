package ch.datatrans.payment;

import java.util.List;

/**
 * Listener notified about the payment methods available for a payment request.
 */
interface TransactionStore extends ErrorListener {

    /**
     * Callback method to be notified about the availability of payment methods for the given
     * payment request.
     * @param request can be used for unambiguous association of asynchronous callbacks to the
     *                original request
     * @param list    the list of payment methods
     */
    void onPaymentMethods(PaymentRequest2 request, List<PaymentMethod> list);

    /**
     * Called with a method group.
     */
    void onMethodGroup(MethodGroup methodGroup);
}
