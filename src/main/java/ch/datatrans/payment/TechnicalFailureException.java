/*
 * TechnicalException subtype with message and message-with-cause constructors; the flow
 * controllers' onError2 does not cancel for it.
 */
package ch.datatrans.payment;

final class TechnicalFailureException extends TechnicalException {

    private static final long serialVersionUID = 20110126L;

    TechnicalFailureException(final String message) {
        super(message);
    }
    TechnicalFailureException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
