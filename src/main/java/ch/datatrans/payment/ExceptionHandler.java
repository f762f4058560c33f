/*
 * Single-method callback that is handed an Exception to deal with.
 */
package ch.datatrans.payment;

interface ExceptionHandler {

    void onError(Exception exception);
}
