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
    public void onEvent(PaymentController controller) {
        int flag = PaymentMethodType.flowFlag;
        for (PaymentEventListener listener : (CopyOnWriteArrayList<PaymentEventListener>) ResponseCache.getListeners(cache)) {
            listener.onCacheEvent(cache);
            if (flag != 0) {
                break;
            }
        }
    }
}
