package ch.datatrans.payment;

/** Stand-in for the payment SDK's method flags (not in the tree). */
enum PaymentMethodFlags { EXTERNAL_WEB_PROCESS }
