/*
 * Runs a payment through the imported SDK client and turns its TwintPayResult into ResultHandler2
 * calls. The factory methods reset pendingAlias and build runnables that set pending, resultReady,
 * pendingAlias and transactionId through the static accessors. The SDK then calls a(), which
 * clears pending, hides the progress UI and reports a failure. On SUCCESS it instead either
 * delivers pendingAlias at once or submits a TwintAliasTask to the executor.
 */
package ch.datatrans.payment;

import android.app.Activity;

import ch.twint.payment.sdk.TwintPayResult;

import java.util.concurrent.ExecutorService;

class TwintPaymentHandler implements ch.twint.payment.sdk.b_2 {
    private static final String twintErrorMessage = "";

    private final Activity activity;
    private final PaymentApi callback;
    private final ResultHandler2 resultHandler;
    private final ExecutorService executor;

    private final ProgressController uiController;
    private final ch.twint.payment.sdk.a_2 twintClient;

    private final PaymentConfig settings;

    /**
     * State shared with the runnables; in deliverResult, resultReady decides whether pendingAlias
     * is reported directly.
     */
    private boolean pending;
    private boolean resultReady;
    private String pendingAlias = null;
    private String transactionId;

    TwintPaymentHandler(Activity activity, ExecutorService executor,
                               PaymentApi callback, ProgressController uiController,
                               PaymentConfig settings, ResultHandler2 resultHandler) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
        this.uiController = uiController;
        this.settings = settings;
        this.resultHandler = resultHandler;

        // With an environment set, the client comes from the static g factory; otherwise it comes
        // from the no-argument constructor.
        if (settings.getEnvironment() != null) {
            this.twintClient = ch.twint.payment.sdk.a_2.g(settings.getEnvironment());
        } else {
            this.twintClient = new ch.twint.payment.sdk.a_2();
        }
    }

    // Static accessors used by the runnables created by this handler
    static ProgressController uiControllerOf(TwintPaymentHandler handler) {
        return handler.uiController;
    }

    static String applyTransactionId(TwintPaymentHandler handler, String transactionId) {
        handler.transactionId = transactionId;
        return transactionId;
    }

    /**
     * Reports the alias at once when resultReady is set, and otherwise hands the work to a
     * TwintAliasTask.
     */
    private void deliverResult() {
        if (resultReady) {
            resultHandler.onValue(pendingAlias);
        }else{
            submitTask();
        }
    }

    static boolean applyPending(TwintPaymentHandler handler, boolean pending) {
        handler.pending = pending;
        return pending;
    }

    static String applyPendingAlias(TwintPaymentHandler handler, String pendingAlias) {
        handler.pendingAlias = pendingAlias;
        return pendingAlias;
    }

    /**
     * The task is handed to the executor, so this call returns without waiting for it.
     */
    private void submitTask() {
        TwintAliasTask task = new TwintAliasTask(this);
        executor.execute(task);
     }

    static boolean pendingOf(TwintPaymentHandler handler) {
        return handler.pending;
    }

    static boolean applyResultReady(TwintPaymentHandler handler, boolean resultReady) {
        handler.resultReady = resultReady;
        return resultReady;
    }

    static PaymentConfig settingsOf(TwintPaymentHandler handler) {
        return handler.settings;
    }

    static PaymentApi callbackOf(TwintPaymentHandler handler) {
        return handler.callback;
    }

    static Activity activityOf(TwintPaymentHandler handler) {
        return handler.activity;
    }

    static ch.twint.payment.sdk.a_2 twintClientOf(TwintPaymentHandler handler) {
        return handler.twintClient;
    }

    static String pendingAliasOf(TwintPaymentHandler handler) {
        return handler.pendingAlias;
    }

    static ResultHandler2 resultHandlerOf(TwintPaymentHandler handler) {
        return handler.resultHandler;
    }

    static String transactionIdOf(TwintPaymentHandler handler) {
        return handler.transactionId;
    }

    @Override
    public void a(TwintPayResult result) {
        pending = false;
        uiController.hide();
        switch(result) {
            default:
                // Any result not named below becomes a BusinessException whose code is the enum
                // ordinal, so reordering the result enum changes the reported code.
                BusinessException e = new BusinessException(twintErrorMessage, result.ordinal(), PaymentMethodType.TWINT);
                resultHandler.onFailure(e, pendingAlias);
                break;
            case NOT_INSTALLED:
                // The not-installed case is reported without an alias.
                resultHandler.onFailure(new TWINTNotInstalledException(), null);
                break;
            case SUCCESS:
                deliverResult();
                break;
            case REJECTED:
                // A rejection is reported with a null exception, which is the only thing that sets
                // it apart from the error cases.
                resultHandler.onFailure(null, pendingAlias);
                break;
        }
    }

    Runnable createPaymentRunnable(PaymentRequest2 paymentRequest) {
        // Reset so that an alias left from an earlier payment is not reported for this one.
        pendingAlias = null;
        return new TwintPaymentRunnable(this, paymentRequest);
    }

    Runnable createStatusRunnable(String transactionId) {
        pendingAlias = null;
        return new TwintStatusRunnable(this, transactionId);
    }
}
