package ch.datatrans.payment;

/**
 * A business-level {@linkplain Exception exception} carrying an error code and the {@linkplain PaymentMethodType payment method type} it occurred for.
 */
public class BusinessException extends Exception {

    private static final long serialVersionUID = 20110126L;
    private static final String[] MESSAGE_PARTS;

    private int code;
    private String description;
    private Integer amount;
    private PaymentMethodType paymentMethodType;

    private String reference;
    private String detail;
    private String extraInfo;

    static {
        String[] parts = new String[2];
        parts[0] = decode("");
        parts[1] = decode("");
        MESSAGE_PARTS = parts;
    }

    /**
     * Creates a new business exception.
     *
     * @param message the detail message, as returned by {@link #getMessage()}
     * @param code    the error code. See {@link #getCode()}
     * @param type    the payment type. See {@link #getPaymentMethodType()}
     */
    public BusinessException(String message, int code, PaymentMethodType type) {
        super(message);
        this.code = code;
        this.paymentMethodType = type;
    }

    /**
     * Creates a new business exception.
     *
     * @param message     the message, combined with {@code detail}
     * @param detail      the error detail
     * @param code        the error code. See {@link #getCode()}
     * @param description the error description
     * @param amount      the transaction amount
     * @param type        the payment type. See {@link #getPaymentMethodType()}
     */
    public BusinessException(String message, String detail, int code, String description, Integer amount, PaymentMethodType type) {
        this(message, detail, code, description, amount, type, null);
    }

    /**
     * Creates a new business exception.
     *
     * @param message     the message, combined with {@code detail}
     * @param detail      the error detail
     * @param code        the error code. See {@link #getCode()}
     * @param description the error description
     * @param amount      the transaction amount
     * @param type        the payment type. See {@link #getPaymentMethodType()}
     * @param extraInfo   any extra info
     */
    BusinessException(String message, String detail, int code, String description, Integer amount, PaymentMethodType type, String extraInfo) {
        super(buildMessage(message, detail));
        this.code = code;
        this.description = description;
        this.amount = amount;
        this.paymentMethodType = type;
        this.extraInfo = extraInfo;
    }

    // Decodes a string constant stored in encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    private static String buildMessage(String message, String detail) {
        if (message != null && detail != null) {
            return message + MESSAGE_PARTS[1] + detail + "";
        } else if (message != null) {
            return message;
        } else if (detail != null) {
            return detail;
        } else {
            return MESSAGE_PARTS[0];
        }
    }

    /**
     * Extra detailed information.
     */
    String getExtraInfo() {
        return extraInfo;
    }

    void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    void setDetail(String detail) {
        this.detail = detail;
    }

    void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Error code of this exception.
     */
    public int getCode() {
        return code;
    }

    /**
     * @return the {@linkplain PaymentMethodType payment method type} this exception occurred for
     */
    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

}
