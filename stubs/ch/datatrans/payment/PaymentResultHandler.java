package ch.datatrans.payment;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the payment SDK's Google Pay flow (not in the tree): opens {@link GooglePayActivity} with the payment
 * and the Google Pay configuration, takes its result (token, error code or cancel) and has the token authorised by
 * the payment API; the outcome goes to the controller.
 */
class PaymentResultHandler {
    private static PaymentResultHandler current;

    private final ExecutorService executor;
    private final Activity activity;
    private final PaymentApi api;
    private final ProgressController progress;
    private final PaymentController listener;
    private PaymentRequest2 request;
    private String paymentData;
    private String transactionId;
    private Runnable pendingTask;

    private PaymentResultHandler(ExecutorService executor, Activity activity, PaymentApi api, ProgressController progress,
            String reference, boolean testing, PaymentController listener) {
        this.executor = executor;
        this.activity = activity;
        this.api = api;
        this.progress = progress;
        this.listener = listener;
    }

    static PaymentResultHandler create(ExecutorService executor, Activity activity, PaymentApi api,
            ProgressController progress, String reference, boolean testing, PaymentController listener) {
        return new PaymentResultHandler(executor, activity, api, progress, reference, testing, listener);
    }

    Runnable createRunnable(PaymentRequest2 request) {
        this.request = request;
        return this::launch;
    }

    /** A registration: no payment to show in the sheet. */
    Runnable createDefaultRunnable() {
        return createRunnable(null);
    }

    private void launch() {
        current = this;
        Intent intent = new Intent(activity, GooglePayActivity.class)
                .putExtra(GooglePayActivity.EXTRA_REQUEST, listener.getConfig().getListener())
                .putExtra(GooglePayActivity.EXTRA_PAYMENT_DATA, request)
                .putExtra(GooglePayActivity.EXTRA_SHOW_PROGRESS, true);
        activity.startActivity(intent);
    }

    /** The sheet gave a payment token. */
    static void onSuccess(String token) {
        PaymentResultHandler flow = current;
        if (flow == null) return;
        flow.paymentData = token;
        flow.executor.execute(() -> processPaymentData(flow));
    }

    /** The sheet failed with this status code. */
    static void onError(int code) {
        PaymentResultHandler flow = current;
        if (flow == null) return;
        flow.pendingTask = () -> flow.listener.onFailure(
                new BusinessException("Google Pay failed", code, PaymentMethodType.GOOGLE_PAY), flow.transactionId);
        flow.executor.execute(flow.pendingTask);
    }

    /** The user closed the sheet. */
    static void onCancel() {
        PaymentResultHandler flow = current;
        if (flow == null) return;
        flow.pendingTask = () -> flow.listener.onFailure(null, flow.transactionId);
        flow.executor.execute(flow.pendingTask);
    }

    static Runnable getPendingTask(PaymentResultHandler flow) {
        return flow.pendingTask;
    }

    static String getPaymentData(PaymentResultHandler flow) {
        return flow.paymentData;
    }

    static ResultCallbacks getListener(PaymentResultHandler flow) {
        return flow.listener;
    }

    static String getTransactionId(PaymentResultHandler flow) {
        return flow.transactionId;
    }

    /** Has the token authorised: the payment's transaction id, or the error. */
    static void processPaymentData(PaymentResultHandler flow) {
        current = null;
        try {
            flow.progress.show();
            Token token = flow.api.registerPaymentMethod(flow.request, flow.paymentData, PaymentMethodType.GOOGLE_PAY);
            flow.transactionId = token.getValue();
            flow.progress.hide();
            flow.listener.onValue(flow.transactionId);
        } catch (Exception e) {
            flow.progress.hide();
            flow.listener.onFailure(e, flow.transactionId);
        }
    }
}
