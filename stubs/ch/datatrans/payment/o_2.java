package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the payment SDK's payment process (the SDK is not served): a payment request paid with one method,
 * shown in a display context, with options {@link #h()} (merchant properties, Google Pay configuration), as the
 * SDK-internal {@code PaymentController} and {@code PaymentConfig} hold them; or an alias registration ({@link b_2}).
 * The provider's pages and servers, where the outcome comes from, can't be had here: a started process stays STARTED
 * and never ends as paid by itself.
 */
public class o_2 {
    /** The process options. */
    public static class Options {
        private final Map<String, String> merchantProperties = new HashMap<>();
        private PaymentResponse2 googlePayConfig;

        /** Merchant properties sent with the payment. */
        public Map<String, String> i() {
            return merchantProperties;
        }

        /** Sets the Google Pay configuration. */
        public void v(PaymentResponse2 googlePayConfig) {
            this.googlePayConfig = googlePayConfig;
        }
    }

    private final WebViewHost displayContext;
    private final PaymentRequest2 request;
    private final PaymentMethod method;
    private final b_2 registration;
    private final Options options = new Options();
    private final List<j_2> listeners = new ArrayList<>();
    private boolean testing;
    private PaymentProcessState state = PaymentProcessState.NOT_STARTED;
    private Exception error;
    private PaymentMethodType selectedType;
    private String transactionId;
    private AliasPaymentMethod aliasResult;

    public o_2(WebViewHost displayContext, PaymentRequest2 request, PaymentMethod method) {
        if (displayContext == null || request == null || method == null) throw new IllegalArgumentException();
        this.displayContext = displayContext;
        this.request = request;
        this.method = method;
        this.registration = null;
    }

    public o_2(WebViewHost displayContext, b_2 registration) {
        if (displayContext == null || registration == null) throw new IllegalArgumentException();
        this.displayContext = displayContext;
        this.request = null;
        this.method = null;
        this.registration = registration;
    }

    /** Test mode (the provider's test servers). */
    public void k(boolean testing) {
        this.testing = testing;
    }

    /** Adds a state listener. */
    public void d(j_2 listener) {
        listeners.add(listener);
    }

    /** Starts the process, once. */
    public void l() {
        if (state != PaymentProcessState.NOT_STARTED) throw new IllegalStateException("already started");
        setState(PaymentProcessState.STARTED);
    }

    private void setState(PaymentProcessState state) {
        this.state = state;
        for (j_2 listener : new ArrayList<>(listeners)) listener.m(this);
    }

    /** The state. */
    public PaymentProcessState i() {
        return state;
    }

    /** The error of an ERROR end, else null. */
    public Exception f() {
        return error;
    }

    /** The method type paid or registered with, null until known. */
    public PaymentMethodType g() {
        return selectedType;
    }

    /** The provider's transaction id, null until paid. */
    public String j() {
        return transactionId;
    }

    /** The alias a registration produced, null until completed. */
    public AliasPaymentMethod e() {
        return aliasResult;
    }

    public Options h() {
        return options;
    }
}
