package ch.datatrans.payment;

/**
 * Stand-in for the payment SDK's payment method type (the SDK is not served): each type with the three-letter
 * method code it is stored and sent under (the card identifiers of {@code CardType}).
 */
public enum PaymentMethodType {
    TWINT("TWI"), VISA("VIS"), MASTERCARD("ECA"), AMEX("AMX"), PFCARD("PFC"), DINERS("DIN"), MYONE("MYO"),
    REKA("REK"), RALNORIO("SCX"), GOOGLE_PAY("PAY"), PAYPAL("PAP"), SAMSUNG_PAY("SAM"), ELV("ELV"), JCB("JCB"),
    DISCOVER("DIS"), SWISSBILLING("SWB"), BYJUNO("INT"), SWISSPASS("SWP"), POWERPAY("MPX");

    /** The SDK's flow switch; 0 takes every flow's ordinary path. */
    static int flowFlag = 0;

    private final String identifier;

    PaymentMethodType(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** The type's number, handed to a payment page with its identifier. */
    int getCode() {
        return ordinal();
    }

    /** Card schemes, as opposed to wallets and other methods. */
    boolean isCreditCard() {
        switch (this) {
            case VISA: case MASTERCARD: case AMEX: case DINERS: case JCB: case DISCOVER: case MYONE:
                return true;
            default:
                return false;
        }
    }

    /** Digits of the card's security code (0: none asked). */
    int getSecurityCodeLength() {
        if (this == AMEX) return 4;
        return isCreditCard() ? 3 : 0;
    }

    /** Methods paid in an outside app or browser. */
    boolean hasFlag(PaymentMethodFlags flag) {
        return flag == PaymentMethodFlags.EXTERNAL_WEB_PROCESS && (this == PAYPAL || this == TWINT);
    }

    /** The type with this code (case ignored), or null. */
    public static PaymentMethodType getPaymentMethodTypeByIdentifier(String identifier) {
        for (PaymentMethodType type : values()) {
            if (type.identifier.equalsIgnoreCase(identifier)) return type;
        }
        return null;
    }
}
