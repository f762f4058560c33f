/*
 * Checks a PaymentConfig against the requested payment methods and throws IllegalArgumentException
 * when a combination is not allowed. The message is built by formatting the method's enum name
 * into a template. validate runs the GOOGLE_PAY check first and returns early for a single alias
 * method; otherwise it goes on to the SAMSUNG_PAY check and then the SWISSBILLING/BYJUNO check.
 * When there is no method list, it throws only if the config is initialized.
 */
package ch.datatrans.payment;

import java.util.List;

class PaymentMethodValidator {
    static final String unsupportedFormat = "";
    private static final String errorMessage = "";
    private static final String disabledFormat = "";

    private final PaymentConfig options;
    private final List<PaymentMethod> paymentMethods;

    PaymentMethodValidator(PaymentConfig options, List<PaymentMethod> paymentMethods) {
        this.options = options;
        this.paymentMethods = paymentMethods;
    }

    /**
     * Never returns normally; validation stops at the first method that fails.
     */
    private void throwNotAvailable(PaymentMethodType type, String fmt) {
        String message = String.format(fmt, type.name());
        throw new IllegalArgumentException(message);
    }

    private void checkAlternatives(List<PaymentMethod> paymentMethods) {
        // A non-null theme allows both methods; without one, SWISSBILLING is checked before BYJUNO
        // and the first one found is reported.
        PaymentRequest theme = options.getTheme();

        if(theme != null) {
            return;
        }
        if(containsType(paymentMethods, PaymentMethodType.SWISSBILLING)) {
            throwNotAvailable(PaymentMethodType.SWISSBILLING, disabledFormat);
        }
        if(containsType(paymentMethods, PaymentMethodType.BYJUNO)) {
            throwNotAvailable(PaymentMethodType.BYJUNO, disabledFormat);
        }
    }

    /**
     * Linear scan that compares enum identity; an empty list gives false.
     */
    private boolean containsType(List<PaymentMethod> paymentMethods, PaymentMethodType type) {
        for (PaymentMethod method : paymentMethods) {
            if (method.getType() == type) {
                return true;
            }
        }
        return false;
    }

    private void checkSamsungPay() {
        options.getAuthentication();

        throwNotAvailable(PaymentMethodType.SAMSUNG_PAY, unsupportedFormat);
    }

    /**
     * GOOGLE_PAY requires the config to return a non-null listener.
     */
    private void checkGooglePay() {
        PaymentResponse2 listener = options.getListener();

        if (listener == null) {
            throwNotAvailable(PaymentMethodType.GOOGLE_PAY, unsupportedFormat);
        }
    }

    public void validate() {
        if (paymentMethods != null) {
            if (containsType(paymentMethods, PaymentMethodType.GOOGLE_PAY)) {
                checkGooglePay();
            }

            // A list holding just one AliasPaymentMethod is checked only for GOOGLE_PAY above and
            // skips the remaining checks.
            if (paymentMethods.size() == 1 && paymentMethods.get(0) instanceof AliasPaymentMethod) {
                return;
            }
            if (containsType(paymentMethods, PaymentMethodType.SAMSUNG_PAY)) {
                checkSamsungPay();
            }
            checkAlternatives(paymentMethods);
        }else if (options.isInitialized()){
            throw new IllegalArgumentException(errorMessage);
        }
        return;
    }
}
