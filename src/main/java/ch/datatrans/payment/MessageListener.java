package ch.datatrans.payment;

/**
 * Listener for string messages.
 */
interface MessageListener {

    void onMessage(String value);
}
