/*
 * Public class with no fields, constants or methods of its own.
 */
package ch.datatrans.payment;

public class PaymentConstants {}
