package ch.datatrans.payment;

/** Stand-in for the payment SDK's transaction listener (not in the tree): a transaction that failed or was cancelled. */
interface TransactionListener {
    void onError(Exception e, String transactionId);

    void onTransactionCancel(String transactionId);
}
