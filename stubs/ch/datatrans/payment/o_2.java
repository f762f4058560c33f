package ch.datatrans.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK's payment process (the SDK is not served): a payment request paid with one method,
 * shown in a display context, with options {@link #h()} (merchant properties, Google Pay configuration), as the
 * SDK-internal {@code PaymentController} and {@code PaymentConfig} hold them.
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

    private final f_2 displayContext;
    private final PaymentRequest2 request;
    private final PaymentMethod method;
    private final Options options = new Options();

    public o_2(f_2 displayContext, PaymentRequest2 request, PaymentMethod method) {
        if (displayContext == null || request == null || method == null) throw new IllegalArgumentException();
        this.displayContext = displayContext;
        this.request = request;
        this.method = method;
    }

    public Options h() {
        return options;
    }
}
