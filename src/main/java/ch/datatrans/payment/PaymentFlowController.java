/*
 * Coordinates a combined payment flow shown in a web view. It builds a PaymentWebController with
 * two URL handlers, hands out runnables that start requests, and relays each outcome to the
 * ErrorCallbacks listener. Success, errors and cancel-with-notification first cancel the web
 * controller and then notify the listener. The one exception is onError2 with a
 * TechnicalFailureException, which leaves the web controller running. Selecting a single method
 * type is not supported here and throws.
 */
package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller that implements (combined) payment methods.
 * 
 */
class PaymentFlowController implements CompletionListener, PaymentMethodTypeListener, ExceptionHandler,
                ResultHandler {

    PaymentFlowController(final WebViewHost activity, final RelayConfig relayConfig,
                    final ProgressController progressController, final ErrorCallbacks resultListener) {
        listener = resultListener;
        final List<ExternalAppBridge> urlHandlers = createHandlers(relayConfig);
        // The controller passes itself as the callback, so handler and web-controller events come
        // back through the methods below.
        dispatcher = new PaymentWebController(activity, progressController, urlHandlers, this);
    }

    private List<ExternalAppBridge> createHandlers(final RelayConfig relayConfig) {
    	// The message filter is listed before the external bridge.
    	final List<ExternalAppBridge> list = new ArrayList<ExternalAppBridge>();
        list.add(new PaymentMessageFilter(this));
        list.add(new ExternalBridge(relayConfig, this));
        return list;
    }

    @Override
    public void onCancel2() {
        // Cancels the web controller without notifying the listener, unlike onCancel3.
        dispatcher.cancel();
    }

    @Override
    public void onCancel3() {
        dispatcher.cancel();
        listener.onCancel3();
    }

    Runnable createTask(final PaymentCallback request) {
        return dispatcher.createRunnable(request);
    }

    Runnable createPfCardTask(final PaymentCallback request) {
        // Passes the PFCARD type's code and identifier along with the request.
        return dispatcher.createCallbackRunnable(request, PaymentMethodType.PFCARD.getCode(), PaymentMethodType.PFCARD.getIdentifier());
    }

    @Override
    public void onError(final Exception exception) {
        dispatcher.cancel();
        // No merchant transaction id is available on this path, so null is forwarded.
        listener.onError2(exception, null);
    }

    @Override
    public void onError2(final Exception exception, final String merchantTransactionId) {
        // A TechnicalFailureException keeps the web controller running; any other exception
        // cancels it before the listener is told.
        if (!(exception instanceof TechnicalFailureException)) {
            dispatcher.cancel();
        }
        listener.onError2(exception, merchantTransactionId);
    }

    @Override
    public void onMessage(final String message) {
        listener.onMessage(message);
    }

    @Override
    public void onMethodSelected(final PaymentMethodType method) {
        throw new IllegalStateException(unsupportedMessage);
    }

    @Override
    public void onSuccess2(final PaymentResponse result) {
        dispatcher.cancel();
        listener.onSuccess2(result);
    }

    private final ErrorCallbacks listener;
    private final PaymentWebController dispatcher;

    private static final String unsupportedMessage;

    // decodes the message string
    static {
        final char ac[] = "".toCharArray();
        int i = 0;
        do {
            int j = ac[i];
            switch (i % 5) {
            case 0:
                j ^= 0x74;
                break;
            case 1:
                j ^= 5;
                break;
            case 2:
                j ^= 0xc;
                break;
            case 3:
                j ^= 0x18;
                break;
            default:
                j ^= 0x5c;
                break;
            }
            ac[i] = (char) j;
            i++;
        } while (i < ac.length);
        final String message = (new String(ac)).intern();
        unsupportedMessage = message;
    }
}
