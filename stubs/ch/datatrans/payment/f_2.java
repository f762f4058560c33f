package ch.datatrans.payment;

import android.content.Context;

/**
 * Stand-in for the payment SDK's display context (the SDK is not served): the UI texts and the context a payment
 * shows its pages in. The SDK-internal {@code WebViewHost} holds the same pair but compiles only with the
 * SDK's {@code PaymentController}.
 */
public class f_2 {
    private final LocalizedStrings texts;
    private final Context context;

    public f_2(LocalizedStrings texts, Context context) {
        if (texts == null || context == null) throw new IllegalArgumentException();
        this.texts = texts;
        this.context = context;
    }
}
