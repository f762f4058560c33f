/*
 * Exception built with a fixed message, code -1 and PaymentMethodType.TWINT through
 * BusinessException's three-argument constructor.
 */
package ch.datatrans.payment;

/**
 * An exception that is thrown when TWINT application is not installed on a device.
 */
public class TWINTNotInstalledException extends BusinessException {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by every instance; assigned once in the static block.
     */
    private static final String message;

    static {
        message = decode("");
    }

    public TWINTNotInstalledException() {
        // The code and type are fixed, and callers cannot supply detail, amount or extra info.
        super(message, -1, PaymentMethodType.TWINT);
    }

    // Decodes a string constant stored in encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 2;
                    break;
            }
            // Each character is XORed with one of five keys chosen by its index modulo 5, and the
            // result is interned.
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }
}
