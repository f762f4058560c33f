package ch.datatrans.payment;

/** Stand-in for the payment SDK's event type (not in the tree). */
class PaymentEvent {
}
