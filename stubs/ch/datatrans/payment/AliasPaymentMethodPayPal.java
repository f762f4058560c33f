package ch.datatrans.payment;

/** Stand-in for the payment SDK's PayPal alias (not in the tree). */
class AliasPaymentMethodPayPal extends AliasPaymentMethod {
    AliasPaymentMethodPayPal(String alias, String email) {
        super(PaymentMethodType.PAYPAL, alias);
    }
}
