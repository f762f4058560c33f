/*
 * Declares an empty public class that holds no fields or methods.
 */
package ch.datatrans.payment;

public class PaymentDefaults {
}
