package ch.datatrans.payment;

/** Stand-in for the payment SDK's Reka card alias (not in the tree). */
class AliasPaymentMethodReka extends AliasPaymentMethodCreditCard {
    AliasPaymentMethodReka(String alias, String maskedNumber, Integer expiryMonth, Integer expiryYear) {
        super(PaymentMethodType.REKA, alias, maskedNumber, expiryYear == null ? 0 : expiryYear, expiryMonth == null ? 0 : expiryMonth, null);
    }
}
