/*
 * Builds two lookup tables indexed by PaymentMethodType ordinal. Each maps chosen constants to
 * case numbers from 1 to 5 and leaves every other constant at 0.
 */
package ch.datatrans.payment;

class PaymentMethodTypeMap {
    static final int[] ordinalMap;
    /** The payment controller's own flows: 1 Google Pay, 2 PayPal, 3 PostFinance card, 4 Samsung Pay, 5 TWINT. */
    static final int[] indexes = new int[PaymentMethodType.values().length];

    static {
        indexes[PaymentMethodType.GOOGLE_PAY.ordinal()] = 1;
        indexes[PaymentMethodType.PAYPAL.ordinal()] = 2;
        indexes[PaymentMethodType.PFCARD.ordinal()] = 3;
        indexes[PaymentMethodType.SAMSUNG_PAY.ordinal()] = 4;
        indexes[PaymentMethodType.TWINT.ordinal()] = 5;
        // Each entry is set in its own try. If a constant is absent at run time, the
        // NoSuchFieldError is swallowed, that slot stays 0 and the other slots still fill.
        ordinalMap = new int[PaymentMethodType.values().length];
        try {
            ordinalMap[PaymentMethodType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[PaymentMethodType.MASTERCARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[PaymentMethodType.AMEX.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[PaymentMethodType.JCB.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[PaymentMethodType.DISCOVER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
