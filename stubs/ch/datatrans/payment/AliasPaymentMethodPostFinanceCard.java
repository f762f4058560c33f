package ch.datatrans.payment;

/** Stand-in for the payment SDK's PostFinance card alias (not in the tree). */
class AliasPaymentMethodPostFinanceCard extends AliasPaymentMethodCreditCard {
    AliasPaymentMethodPostFinanceCard(String alias, String maskedNumber, Integer expiryMonth, Integer expiryYear) {
        super(PaymentMethodType.PFCARD, alias, maskedNumber, expiryYear == null ? 0 : expiryYear, expiryMonth == null ? 0 : expiryMonth, null);
    }
}
