package ch.datatrans.payment;

/** Stand-in for the payment SDK's payment process states (the SDK is not served). */
public enum PaymentProcessState { NOT_STARTED, STARTED, IN_COMPLETION, COMPLETED, CANCELED, ERROR }
