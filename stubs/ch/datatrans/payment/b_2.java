package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the payment SDK's alias registration request (the SDK is not served): merchant, currency, methods offered. */
public class b_2 {
    private final String merchantId;
    private final String currency;
    private final List<PaymentMethod> methods;

    public b_2(String merchantId, String currency, List<PaymentMethod> methods) {
        if (merchantId == null || currency == null || methods == null) throw new IllegalArgumentException();
        this.merchantId = merchantId;
        this.currency = currency;
        this.methods = new ArrayList<>(methods);
    }
}
