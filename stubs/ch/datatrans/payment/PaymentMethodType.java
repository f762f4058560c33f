package ch.datatrans.payment;

/**
 * Stand-in for the payment SDK's payment method type (the SDK is not served): each type with the three-letter
 * method code it is stored and sent under (the card identifiers of {@code CardType}).
 */
public enum PaymentMethodType {
    TWINT("TWI"), VISA("VIS"), MASTERCARD("ECA"), AMEX("AMX"), PFCARD("PFC"), DINERS("DIN"), MYONE("MYO"),
    REKA("REK"), RALNORIO("SCX"), GOOGLE_PAY("PAY"), PAYPAL("PAP"), SAMSUNG_PAY("SAM"), ELV("ELV"), JCB("JCB"),
    DISCOVER("DIS"), SWISSBILLING("SWB"), BYJUNO("INT"), SWISSPASS("SWP"), POWERPAY("MPX");

    private final String identifier;

    PaymentMethodType(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** The type with this code (case ignored), or null. */
    public static PaymentMethodType getPaymentMethodTypeByIdentifier(String identifier) {
        for (PaymentMethodType type : values()) {
            if (type.identifier.equalsIgnoreCase(identifier)) return type;
        }
        return null;
    }
}
