package ch.datatrans.payment;

/** Stand-in for the payment SDK's technical failure (the SDK's own class is not in the tree): an unchecked error with a message and cause. */
class TechnicalException extends RuntimeException {

    TechnicalException(String message) {
        super(message);
    }

    TechnicalException(String message, Throwable cause) {
        super(message, cause);
    }
}
