/*
 * Wraps one string passed to the constructor as a transaction id and returns it unchanged from
 * getValue.
 */
package ch.datatrans.payment;

/**
 * Response holding a single value.
 */
final class RegisterResponse {

    private String value;

    RegisterResponse(String transactionId) {
        this.value = transactionId;
    }

    String getValue() {
        return this.value;
    }
}
