package ch.datatrans.payment;

/** Stand-in for the payment SDK's PayPal alias (not in the tree): the alias and the account's e-mail. */
class AliasPaymentMethodPayPal extends AliasPaymentMethod {
    private final String email;

    AliasPaymentMethodPayPal(String alias, String email) {
        super(PaymentMethodType.PAYPAL, alias);
        this.email = email;
    }
}
