package ch.datatrans.payment;

/**
 * Response of the WebService request.
 */
class PaymentResponse {

    private Boolean authorized;
    private String transactionId;
    private String responseCode;
    private Integer errorCode;
    private Integer statusCode;
    private String alias;
    private String message;
    private String reference;
    private String redirectUrl;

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
}
