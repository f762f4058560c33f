package ch.datatrans.payment;

/**
 * Interface that combines the payment listener interfaces.
 */
interface AllPaymentListeners
        extends StringListener, ErrorListener, AliasCallback, AliasMethodListener {
}
