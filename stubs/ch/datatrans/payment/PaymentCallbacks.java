package ch.datatrans.payment;

/** Stand-in for the payment SDK's page callbacks (not in the tree): a url the payment page hands back. */
interface PaymentCallbacks {
    void onMessage(String url);
}
