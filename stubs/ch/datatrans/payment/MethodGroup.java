package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the payment SDK's registration method group (not in the tree): merchant key, request id, methods offered, an optional card. */
public class MethodGroup {
    private final String key;
    private final String requestId;
    private final List<PaymentMethod> methods;
    private PaymentMethodCreditCard card;

    MethodGroup(String key, String requestId, List<PaymentMethod> methods) {
        this.key = key;
        this.requestId = requestId;
        this.methods = methods == null ? null : new ArrayList<>(methods);
    }

    String getKey() {
        return key;
    }

    String getRequestId() {
        return requestId;
    }

    List<PaymentMethod> getMethods() {
        return methods;
    }

    PaymentMethodCreditCard getCard() {
        return card;
    }

    void setCard(PaymentMethodCreditCard card) {
        this.card = card;
    }
}
