package ch.datatrans.payment;

/**
 * Callback to be notified about occurring problems during the transaction process.
 */
interface ErrorListener {

    /**
     * Called if an error occurs.
     * @param e    the error
     * @param refo the transaction reference
     */
    void onError(Exception e, String refo);
}
