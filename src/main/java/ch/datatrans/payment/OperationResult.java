/*
 * Pairs a success flag with a message string, both set at construction and only read afterwards.
 */
package ch.datatrans.payment;

final class OperationResult {
    private boolean success;
    private String message;

    OperationResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    boolean isSuccess() {
        return this.success;
    }

    String getMessage() {
        return this.message;
    }
}
