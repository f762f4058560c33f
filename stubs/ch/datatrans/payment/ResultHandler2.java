package ch.datatrans.payment;

/** Stand-in for the payment SDK's app-payment result handler (not in the tree): paid, alias created, or failed (null: cancelled). */
interface ResultHandler2 {
    void onValue(String transactionId);

    void onAlias(String transactionId, AliasPaymentMethod alias);

    void onFailure(Exception e, String transactionId);
}
