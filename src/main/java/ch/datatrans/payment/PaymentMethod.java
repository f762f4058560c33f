package ch.datatrans.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Base class for all payment methods. For explicit credit cards, use {@link PaymentMethodCreditCard}.
 *
 * @see PaymentMethodCreditCard
 */
public class PaymentMethod implements Serializable, Cloneable {

    private static final long serialVersionUID = 20110112L;
    private static final String nullMessage;

    public static boolean enabled;

    @SerializedName("paymentMethod")
    private PaymentMethodType type;

    static {
        nullMessage = decode("");
    }

    /**
     * Creates a new payment method.
     *
     * @param type the payment method type, must not be {@code null}
     */
    public PaymentMethod(PaymentMethodType type) throws IllegalArgumentException {
        if (type == null) {
            throw new IllegalArgumentException(nullMessage);
        }
        this.type = type;
    }

    // Decodes a string constant stored in encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    @Override
    public PaymentMethod clone() {
        try {
            return (PaymentMethod) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    /**
     * @return the payment method type
     */
    public PaymentMethodType getType() {
        return type;
    }

}
