/*
 * Sorts URLs for an ExternalAppBridge into two kinds. A URL that contains the marker in
 * knownPrefixes[3] and carries an identifier for one of the four supported types is reported as a
 * PaymentMethodType. A URL that starts with one of the first three known prefixes is passed on
 * raw. isRegistered is true exactly when register would act on a URL, and isAvailable is true
 * exactly for URLs without a known prefix.
 */
package ch.datatrans.payment;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PaymentMessageFilter implements ExternalAppBridge {
    private static final String[] knownPrefixes =
            new String[]{"", "", "", "", "", ""};

    private final PaymentMethodTypeListener paymentHandler;

    private final List<PaymentMethodType> supportedTypes = Arrays.asList(
            PaymentMethodType.GOOGLE_PAY,
            PaymentMethodType.PAYPAL,
            PaymentMethodType.SAMSUNG_PAY,
            PaymentMethodType.TWINT
    );

    /**
     * Compiled once per instance; parseType reads capture group 1 of this pattern as the method
     * identifier.
     */
    private final Pattern identifierPattern = Pattern.compile(PaymentMessageFilter.knownPrefixes[5]);

    PaymentMessageFilter(PaymentMethodTypeListener paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    /**
     * The substring marker is checked first; a URL that has the marker but no pattern match makes
     * parseType throw IllegalStateException instead of returning false.
     */
    private boolean containsSupportedType(String url) {
        boolean flag = url.contains(knownPrefixes[3]);

        if (flag) {
            PaymentMethodType type = parseType(url);
            // A type outside the four listed gives false here, so register falls back to the
            // prefix check.
            return supportedTypes.contains(type);
        }
        return false;
    }

    private boolean isKnownPrefix(String url) {
        return url.startsWith(knownPrefixes[1])
                || url.startsWith(knownPrefixes[2])
                || url.startsWith(knownPrefixes[0]);
    }

    private PaymentMethodType parseType(String url) {
        Matcher matcher = identifierPattern.matcher(url);

        if (matcher.find()) {
            String identifier = matcher.group(1);
            return PaymentMethodType.getPaymentMethodTypeByIdentifier(identifier);
        } else {
            // The message is knownPrefixes[4] followed by the offending URL.
            throw new IllegalStateException(knownPrefixes[4] + url);
        }
    }

    private void notifyType(String url) {
        PaymentMethodType type = parseType(url);
        paymentHandler.onMethodSelected(type);
    }

    private void notifyRaw(String url) {
        paymentHandler.onMessage(url);
    }

    @Override
    public boolean isRegistered(String url) {
        return containsSupportedType(url) || isKnownPrefix(url);
    }

    @Override
    public void register(String url) {
        // The typed path is tried first, so a URL that qualifies for both is reported once as a
        // method selection and never as a raw message.
        if (containsSupportedType(url)) {
            notifyType(url);
            return;
        }
        if (isKnownPrefix(url)) {
            notifyRaw(url);
        }
    }

    @Override
    public boolean isAvailable(String url) {
        return !isKnownPrefix(url);
    }
}
