/*
 * Forwards a controller state change to the listeners held by a response cache, handing each the
 * cache instead of the controller; when PaymentMethodType.flowFlag is nonzero the loop stops after
 * the first listener.
 */
package ch.datatrans.payment;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process listener that notifies the listeners registered at a cache.
 */
class CacheNotifier implements ProcessListener {

    final ResponseCache cache;

    CacheNotifier(ResponseCache cache) {
        this.cache = cache;
    }

    @Override
    public void onStateChanged(PaymentController controller) {
        int flag = PaymentMethodType.flowFlag;
        for (PaymentEventListener listener : (CopyOnWriteArrayList<PaymentEventListener>) ResponseCache.getListeners(cache)) {
            listener.onEvent(cache);
            if (flag != 0) {
                break;
            }
        }
    }
}
