/*
 * Declares three callbacks that report a payment's outcome: success with a response, an error, or
 * a cancel.
 */
package ch.datatrans.payment;

interface PaymentListener {

    void onSuccess(PaymentResponse response);

    void onError(Exception ex, String methodType);

    void onCancel();

}
