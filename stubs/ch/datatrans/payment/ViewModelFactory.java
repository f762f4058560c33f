package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the payment SDK's method filter (not in the tree): drops the methods this device can't pay with
 * (Samsung Pay is never available here; TWINT needs the TWINT app) and tells the callback.
 */
class ViewModelFactory {
    private final WebViewHost host;

    ViewModelFactory(WebViewHost host, PaymentConfig config, boolean testing) {
        this.host = host;
    }

    void removeMethods(Collection<PaymentMethod> methods, RemovalCallback callback) {
        List<PaymentMethod> removed = new ArrayList<>();
        for (PaymentMethod method : methods) {
            PaymentMethodType type = method.getType();
            if (type == PaymentMethodType.SAMSUNG_PAY
                    || (type == PaymentMethodType.TWINT && !ActivityUtils.isTwintAppInstalled(host.getActivity()))) {
                removed.add(method);
            }
        }
        if (removed.isEmpty()) {
            callback.onComplete();
        } else {
            callback.onMethodsRemoved(removed);
        }
    }
}
