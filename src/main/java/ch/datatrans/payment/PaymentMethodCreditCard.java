/*
 * Credit card payment method holding card number, expiry, holder and an optional numeric security
 * code, on top of the type kept by PaymentMethod. validate requires a security code whenever the
 * type's security code length is positive. toAlias combines an alias response with this card's
 * expiry and holder. getFormattedNumber formats the security code with a pattern built from that
 * length.
 */
package ch.datatrans.payment;

/**
 * A credit card payment method.
 */
public final class PaymentMethodCreditCard extends PaymentMethod {

    private static final long serialVersionUID = 20110112L;
    private static final String[] TEXTS;

    private String cardNumber;
    private int expiryMonth;
    private int expiryYear;
    private String cardHolder;
    /**
     * An Integer, so an absent code (null) differs from zero; validate checks for null.
     */
    private Integer securityCode;

    static {
        String[] texts = new String[6];
        texts[0] = decode("");
        texts[1] = decode("");
        texts[2] = decode("");
        texts[3] = decode("");
        texts[4] = decode("");
        texts[5] = decode("");
        TEXTS = texts;
    }

    // Decodes a string constant stored in encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    /**
     * The card number is not carried over: alias and masked number come from the response, expiry
     * and holder from this card.
     */
    AliasPaymentMethod toAlias(AliasResponse response) {
        return new AliasPaymentMethodCreditCard(getType(), response.getAlias(), response.getMaskedNumber(), expiryYear, expiryMonth, cardHolder);
    }

    void validate()  {
        // Only types with a positive security code length need a code; with length zero a null
        // code passes.
        if (getType().getSecurityCodeLength() > 0 && securityCode == null) {
            throw new IllegalArgumentException(TEXTS[1]);
        }
    }

    @Override
    public PaymentMethodCreditCard clone() {
        // PaymentMethod.clone makes a shallow copy; every field here is a primitive, String or
        // Integer, so the copy shares no mutable state.
        return (PaymentMethodCreditCard) super.clone();
    }

    protected PaymentMethodCreditCard(PaymentMethodType type) {
        super(type);
    }

    /**
     * @return the credit card number
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * @return the card expiration month
     */
    public int getExpiryMonth() {
        return expiryMonth;
    }

    /**
     * @return the card expiration year
     */
    public int getExpiryYear() {
        return expiryYear;
    }

    /**
     * @return the security code formatted to the length the card type requires, or {@code null} if that length is zero
     */
    public String getFormattedNumber() {
        int prefixLength = getType().getSecurityCodeLength();
        // TEXTS[0] is formatted with the length to build a pattern, which then formats
        // securityCode; a length of zero or less returns null.
        return prefixLength > 0 ? String.format(String.format(TEXTS[0], prefixLength), securityCode) : null;
    }
}
