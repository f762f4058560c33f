package ch.datatrans.payment;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the payment SDK's response cache (not in the tree): an event its listeners are told of. */
class ResponseCache extends PaymentEvent {
    private final CopyOnWriteArrayList<PaymentEventListener> listeners = new CopyOnWriteArrayList<>();

    static CopyOnWriteArrayList<PaymentEventListener> getListeners(ResponseCache cache) {
        return cache.listeners;
    }
}
