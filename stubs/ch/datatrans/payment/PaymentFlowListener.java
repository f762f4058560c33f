package ch.datatrans.payment;

/** Stand-in for the payment SDK's submission listener (not in the tree): the result was handed over, or that failed. */
interface PaymentFlowListener {
    void onResult(String transactionId);

    void onError(Exception e, String transactionId);
}
