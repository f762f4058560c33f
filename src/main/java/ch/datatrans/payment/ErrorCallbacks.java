/*
 * Joins PaymentCallbacks and ResultHandler into one type without adding methods.
 */
package ch.datatrans.payment;

interface ErrorCallbacks extends PaymentCallbacks, ResultHandler {
}
