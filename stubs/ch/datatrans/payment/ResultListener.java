package ch.datatrans.payment;

/** Stand-in for the payment SDK's result listener (not in the tree): a payment that failed (null: cancelled). */
interface ResultListener {
    void onFailure(Exception e, String transactionId);
}
