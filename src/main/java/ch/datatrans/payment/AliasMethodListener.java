package ch.datatrans.payment;

/**
 * Listener for an alias payment method retrieved after a payment.
 */
interface AliasMethodListener {

    /**
     * Callback method to be notified about the availability of an alias payment method
     * @param refno              the unique reference number
     * @param aliasPaymentMethod the alias payment method
     */
    void onAliasMethod(String refno, AliasPaymentMethod aliasPaymentMethod);
}
