package ch.datatrans.payment;

import java.util.List;

/**
 * Stand-in for the payment SDK's public alias registration request (the SDK's public surface is not in the tree): the
 * SDK's {@link MethodGroup} under the app's name: merchant, currency (the request id a registration's payment request
 * takes as its currency), methods offered.
 */
public class b_2 extends MethodGroup {

    public b_2(String merchantId, String currency, List<PaymentMethod> methods) {
        super(merchantId, currency, methods);
        if (merchantId == null || currency == null || methods == null) throw new IllegalArgumentException();
    }
}
