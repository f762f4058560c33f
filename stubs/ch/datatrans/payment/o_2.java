package ch.datatrans.payment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the payment SDK's public payment process (the SDK's public surface is not in the tree): the app-facing
 * names over the SDK's own {@link PaymentController}, which runs the payment (a payment request paid with one method)
 * or the alias registration ({@link b_2}), holds its state and options and tells every listener of each state change.
 */
public class o_2 {
    /** The process options: the SDK's {@link PaymentConfig}. */
    public static class Options {
        private final PaymentConfig config;

        Options(PaymentConfig config) {
            this.config = config;
        }

        /** Merchant properties sent with the payment. */
        public Map<String, String> i() {
            return config.getExtras();
        }

        /** Sets the Google Pay configuration. */
        public void v(PaymentResponse2 googlePayConfig) {
            config.setListener(googlePayConfig);
        }
    }

    private final List<j_2> listeners = new CopyOnWriteArrayList<>();
    private final PaymentController controller;

    public o_2(WebViewHost displayContext, PaymentRequest2 request, PaymentMethod method) {
        if (displayContext == null || request == null || method == null) throw new IllegalArgumentException();
        this.controller = new PaymentController(displayContext, this::notifyListeners, request, method);
    }

    public o_2(WebViewHost displayContext, b_2 registration) {
        if (displayContext == null || registration == null) throw new IllegalArgumentException();
        this.controller = new PaymentController(displayContext, this::notifyListeners, registration);
    }

    private void notifyListeners(PaymentController changed) {
        for (j_2 listener : listeners) listener.m(this);
    }

    /** Test mode (the provider's test servers). */
    public void k(boolean testing) {
        controller.setAlternate(testing);
    }

    /** Adds a state listener. */
    public void d(j_2 listener) {
        listeners.add(listener);
    }

    /** Starts the process, once. */
    public void l() {
        controller.start();
    }

    /** The state. */
    public PaymentProcessState i() {
        return controller.getProcessState();
    }

    /** The error of an ERROR end, else null. */
    public Exception f() {
        return controller.getProcessState() == PaymentProcessState.ERROR ? controller.getError() : null;
    }

    /** The method type paid or registered with, null until known. */
    public PaymentMethodType g() {
        return controller.getSelectedType();
    }

    /** The provider's transaction id, null until known. */
    public String j() {
        return controller.getTransactionId();
    }

    /** The alias a completed process produced, else null. */
    public AliasPaymentMethod e() {
        return controller.getProcessState() == PaymentProcessState.COMPLETED ? controller.getAliasResult() : null;
    }

    public Options h() {
        return new Options(controller.getConfig());
    }
}
