/*
 * Callback interface told when a payment method is selected, with a status code, or removed.
 */
package ch.datatrans.payment;

interface PaymentMethodListener {
    void onMethodSelected(PaymentMethod method, int status);

    void onMethodRemoved(PaymentMethod method);
}
