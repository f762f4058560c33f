package ch.datatrans.payment;

/** Stand-in for the payment SDK's saved-alias payment method (the SDK is not served): a method type and its alias. */
public class AliasPaymentMethod extends PaymentMethod {
    private final String alias;

    public AliasPaymentMethod(PaymentMethodType type, String alias) {
        super(type);
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
