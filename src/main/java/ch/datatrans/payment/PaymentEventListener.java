/*
 * Callback interface that receives each PaymentEvent through onEvent.
 */
package ch.datatrans.payment;

public interface PaymentEventListener {
    void onEvent(PaymentEvent type);
}
