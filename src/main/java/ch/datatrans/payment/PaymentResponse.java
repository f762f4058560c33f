/*
 * Mutable holder for the fields of a payment web service reply, with a getter and a setter for
 * each of its sixteen fields. PaymentHandler reads the transaction id and reference from it. Every
 * field starts as null, and the Boolean and Integer wrappers keep that null for flags and numeric
 * codes, so callers must check them before unboxing.
 */
package ch.datatrans.payment;

/**
 * Response of the WebService request.
 */
class PaymentResponse {

    /**
     * Boxed, so an absent authorization flag stays null rather than false; unboxing a null value
     * throws NullPointerException.
     */
    private Boolean authorized;
    /**
     * PaymentHandler takes a non-null value here as the cue to try building an alias payment
     * method.
     */
    private String transactionId;
    private String responseCode;
    private Integer errorCode;
    private Integer statusCode;
    private String alias;
    private String message;
    /**
     * PaymentHandler copies this into its own reference on success.
     */
    private String reference;
    private String redirectUrl;
    private String paymentMethodCode;
    private String maskedCardNumber;
    /**
     * Expiry month and year are boxed and each may be null on its own.
     */
    private Integer expiryMonth;
    private Integer expiryYear;
    private String email;
    private String fingerprint;
    private Boolean secureFlag;

    Boolean getAuthorized() {
        return this.authorized;
    }

    void setAuthorized(Boolean authorized) {
        this.authorized = authorized;
    }

    String getTransactionId() {
        return this.transactionId;
    }

    void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    String getResponseCode() {
        return this.responseCode;
    }

    void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    Integer getStatusCode() {
        return this.statusCode;
    }

    void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    Integer getErrorCode() {
        return this.errorCode;
    }

    void setAlias(String alias) {
        this.alias = alias;
    }

    String getAlias() {
        return this.alias;
    }

    void setMessage(String message) {
        this.message = message;
    }

    String getMessage() {
        return this.message;
    }

    void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    String getRedirectUrl() {
        return this.redirectUrl;
    }

    void setReference(String reference) {
        this.reference = reference;
    }

    String getReference() {
        return this.reference;
    }

    String getPaymentMethodCode() {
        return this.paymentMethodCode;
    }

    void setPaymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }

    String getMaskedCardNumber() {
        return this.maskedCardNumber;
    }

    void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    Integer getExpiryMonth() {
        return this.expiryMonth;
    }

    void setExpiryMonth(Integer expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    Integer getExpiryYear() {
        return this.expiryYear;
    }

    void setExpiryYear(Integer expiryYear) {
        this.expiryYear = expiryYear;
    }

    String getEmail() {
        return this.email;
    }

    void setEmail(String email) {
        this.email = email;
    }

    String getFingerprint() {
        return this.fingerprint;
    }

    void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    Boolean getSecureFlag() {
        return this.secureFlag;
    }

    void setSecureFlag(Boolean secureFlag) {
        this.secureFlag = secureFlag;
    }
}
