package ch.datatrans.payment;

import java.util.Map;

import validation.Checks;

/**
 * This class allows to configure the properties of a payment request.
 *
 */
public class PaymentRequest {
    private static final String[] strings = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    private PaymentOptions listener;
    private DateParser expiry;
    private String merchant;
    private String currency;
    private String language;
    private String returnUrl;
    private String cancelUrl;
    private String errorUrl;
    private String reference;
    private String cardToken;

    // Restores a string stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int slot = i % 5;
            chars[i] = (char) (chars[i] ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 106 : 27 : 114 : 26 : 105));
        }
        return new String(chars).intern();
    }

    /**
     * Sets the transactions listener to be used.
     *
     * @param listener Listener instance
     */
    public void setListener(PaymentOptions listener) {
        this.listener = listener;
    }

    /**
     * Sets the expiration date
     *
     * @param expiry the expiration date
     */
    public void setExpiry(DateParser expiry) {
        this.expiry = expiry;
    }

    /**
     * Sets the Merchant ID.
     *
     * @param merchant the merchant ID
     */
    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    /**
     * Sets the currency code for the amount.
     *
     * @param currency the currency code
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Sets the reference field.
     *
     * @param reference the reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Sets the card token.
     *
     * @param cardToken the card token
     */
    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * Sets the preferred language.
     *
     * @param language the language code
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Sets the URL to be redirected when a successful payment occurs.
     *
     * @param returnUrl the URL to be redirected
     */
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * Sets the URL to be redirected when a cancel payment occurs.
     *
     * @param cancelUrl the URL to be redirected
     */
    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    /**
     * Sets the URL to be redirected when an error payment occurs.
     *
     * @param errorUrl the URL to be redirected
     */
    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    protected void fillParameters(Map<String, String> result) {
        listener.fillParameters(result, strings[0]);
        putIfNotNull(result, strings[5], expiry == null ? null : expiry.getFormattedDate());
        putIfNotNull(result, strings[2], merchant);
        putIfNotNull(result, strings[1], currency);
        putIfNotNull(result, strings[9], reference);
        putIfNotNull(result, strings[6], cardToken);
        putIfNotNull(result, strings[4], language);
        putIfNotNull(result, strings[3], returnUrl);
        putIfNotNull(result, strings[7], cancelUrl);
        putIfNotNull(result, strings[8], errorUrl);
    }

    private void putIfNotNull(Map<String, String> result, String key, String value) {
        if (value != null) {
            result.put(key, value);
        }
    }

    void validateFields(PaymentMethodType methodType) {
        switch (methodType) {
            case POWERPAY:
                prepareRequest(methodType);
                reportField(currency, strings[1], methodType);
                break;
            case BYJUNO:
                prepareRequest(methodType);
                reportField(expiry, strings[5], methodType);
                reportField(currency, strings[1], methodType);
                reportField(reference, strings[9], methodType);
                reportField(language, strings[4], methodType);
                reportField(returnUrl, strings[3], methodType);
                reportField(errorUrl, strings[8], methodType);
                break;
            case SWISSPASS:
                prepareRequest(methodType);
                reportField(expiry, strings[5], methodType);
                break;
            case SWISSBILLING:
                prepareRequest(methodType);
                reportField(expiry, strings[5], methodType);
                reportField(returnUrl, strings[3], methodType);
                reportField(cancelUrl, strings[7], methodType);
                break;
            default:
                throw new UnsupportedOperationException(strings[11] + methodType.name());
        }
    }

    private void reportField(Object parameter, String key, PaymentMethodType methodType) {
        Checks.requireField(parameter, PaymentRequest.class.getSimpleName(), key, methodType);
    }

    private void prepareRequest(PaymentMethodType methodType) {
        prepareTransaction(methodType);
        this.listener.validateFields(methodType);
    }

    private void prepareTransaction(PaymentMethodType paymentMethodType) {
        reportField(this.listener, strings[10], paymentMethodType);
    }
}
