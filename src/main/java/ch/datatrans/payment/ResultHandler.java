/*
 * Callback set for success with a response, error with an exception and message, or cancellation.
 */
package ch.datatrans.payment;

interface ResultHandler {
    void onSuccess2(PaymentResponse response);

    void onError2(Exception exception, String message);

    void onCancel3();
}
