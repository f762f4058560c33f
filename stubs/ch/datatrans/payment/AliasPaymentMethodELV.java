package ch.datatrans.payment;

/** Stand-in for the payment SDK's direct-debit (ELV) alias (not in the tree). */
class AliasPaymentMethodELV extends AliasPaymentMethod {
    AliasPaymentMethodELV(String alias) {
        super(PaymentMethodType.ELV, alias);
    }
}
