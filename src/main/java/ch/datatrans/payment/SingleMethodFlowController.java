/*
 * Runs a single payment method in a web view. The PaymentWebController receives one ExternalBridge
 * as its only URL handler, and createTask starts a request for the method type's code and
 * identifier. Outcomes are relayed to the ResultHandler. Success, errors and
 * cancel-with-notification cancel the web controller first, except that onError2 with a
 * TechnicalFailureException leaves it running.
 */
package ch.datatrans.payment;

import java.util.Collections;
import java.util.List;

/**
 * Controller that implements individual payment methods.
 * 
 */
class SingleMethodFlowController implements CompletionListener, ExceptionHandler, ResultHandler {

    SingleMethodFlowController(final WebViewHost host, final RelayConfig relayConfig,
                    final ProgressController progressController, final ResultHandler resultListener) {

        final List<ExternalAppBridge> urlHandlers = createHandlers(relayConfig);
        dispatcher = new PaymentWebController(host, progressController, urlHandlers, this);
        listener = resultListener;
    }

    private List<ExternalAppBridge> createHandlers(final RelayConfig relayConfig) {
        return Collections.<ExternalAppBridge> singletonList(new ExternalBridge(relayConfig, this));
    }

    @Override
    public void onCancel2() {

        // Cancels silently; only onCancel3 notifies the listener.
        dispatcher.cancel();
    }

    @Override
    public void onCancel3() {
        dispatcher.cancel();
        listener.onCancel3();
    }

    Runnable createTask(final PaymentMethod paymentMethod, final PaymentCallback request) {
        return dispatcher.createCallbackRunnable(request, paymentMethod.getType().getCode(), paymentMethod.getType().getIdentifier());
    }

    @Override
    public void onError(final Exception exception) {
        dispatcher.cancel();
        // onError has no merchant transaction id, so null is forwarded.
        listener.onError2(exception, null);
    }

    @Override
    public void onError2(final Exception exception, final String merchantTransactionId) {
        if (!(exception instanceof TechnicalFailureException)) {
            dispatcher.cancel();
        }
        listener.onError2(exception, merchantTransactionId);
    }

    @Override
    public void onSuccess2(final PaymentResponse result) {
        dispatcher.cancel();
        listener.onSuccess2(result);
    }

    private final ResultHandler listener;
    private final PaymentWebController dispatcher;
}
