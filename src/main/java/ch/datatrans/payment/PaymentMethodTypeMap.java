package ch.datatrans.payment;

class PaymentMethodTypeMap {
    static final int[] ordinalMap;

    static {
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
