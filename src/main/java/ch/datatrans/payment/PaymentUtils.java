/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package ch.datatrans.payment;

class PaymentUtils {
}
