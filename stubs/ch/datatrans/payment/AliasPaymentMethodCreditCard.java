package ch.datatrans.payment;

/** Stand-in for the payment SDK's credit-card alias (the SDK is not served): alias, masked number, expiry, holder. */
public class AliasPaymentMethodCreditCard extends AliasPaymentMethod {
    private final String maskedNumber;
    private final int expiryYear;
    private final int expiryMonth;
    private final String cardHolder;

    public AliasPaymentMethodCreditCard(PaymentMethodType type, String alias, String maskedNumber, int expiryYear,
            int expiryMonth, String cardHolder) {
        super(type, alias);
        this.maskedNumber = maskedNumber;
        this.expiryYear = expiryYear;
        this.expiryMonth = expiryMonth;
        this.cardHolder = cardHolder;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public String getCardHolder() {
        return cardHolder;
    }
}
