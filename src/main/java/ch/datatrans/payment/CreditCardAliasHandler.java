/*
 * Drives a credit-card alias request and reports how it ends to a CreditCardAliasListener.
 * requestAlias shows the progress UI, calls PaymentApi.verifyCard, stores the returned alias and
 * converts the card with toAlias. The runnables built by the two factory methods reach the
 * handler's private fields through the static accessors. The success, error and cancel paths
 * report the stored alias (on success also the stored alias card) and then clear both fields, so
 * those fields hold one request's data at a time. The handler passes itself to the
 * SingleMethodFlowController it builds, and onCancel3 is forwarded to that controller.
 */
package ch.datatrans.payment;

import java.util.Map;

import javax.net.ssl.SSLException;

class CreditCardAliasHandler implements CompletionListener, ResultHandler {
    private final SingleMethodFlowController aliasProcessor;
    private final CreditCardAliasListener handler;
    private final PaymentApi callback;
    private final ProgressController uiController;

    /**
     * Per-request state written by the runnables through applyAlias, applyAliasCard and
     * applyPendingAction; clearState resets alias and aliasCard after each reported outcome but
     * leaves pendingAction as it is.
     */
    private String alias;
    private AliasPaymentMethodCreditCard aliasCard;
    private Runnable pendingAction;

    CreditCardAliasHandler(
            PaymentApi callback,
            CreditCardAliasListener listener,
            WebViewHost contextHost,
            RelayConfig merchant,
            ProgressController uiController) {
        this.callback = callback;
        this.handler = listener;
        this.uiController = uiController;
        this.aliasProcessor = new SingleMethodFlowController(contextHost, merchant, uiController, this);
    }

    /**
     * Reports the error with whatever alias is stored, which is null if none was recorded since
     * the last reset, then clears the state.
     */
    private void handleException(Exception e) {
        handler.onError(e, this.alias);
        clearState();
    }

    private void completeSuccess() {
        handler.onCreditCardAlias(this.alias, this.aliasCard);
        clearState();
    }

    // Static accessors used by the runnables created by this handler
    static void reportSuccess(CreditCardAliasHandler aliasHandler) {
        aliasHandler.completeSuccess();
    }

    static void reportError(CreditCardAliasHandler aliasHandler, Exception e) {
        aliasHandler.handleException(e);
    }

    static AliasPaymentMethodCreditCard applyAliasCard(CreditCardAliasHandler aliasHandler,
            AliasPaymentMethodCreditCard aliasCard) {
        aliasHandler.aliasCard = aliasCard;
        return aliasCard;
    }

    /**
     * Performs the blocking verifyCard call through requestAlias; BusinessException and
     * SSLException propagate to the calling runnable.
     */
    static AliasPaymentMethodCreditCard requestAliasFor(CreditCardAliasHandler aliasHandler,
            PaymentMethodCreditCard card, Map headers) throws BusinessException, SSLException {
        return aliasHandler.requestAlias(card, headers);
    }

    static Runnable pendingActionOf(CreditCardAliasHandler aliasHandler) {
        return aliasHandler.pendingAction;
    }

    static Runnable applyPendingAction(CreditCardAliasHandler aliasHandler, Runnable pendingAction) {
        aliasHandler.pendingAction = pendingAction;
        return pendingAction;
    }

    static String applyAlias(CreditCardAliasHandler aliasHandler, String alias) {
        aliasHandler.alias = alias;
        return alias;
    }

    static ProgressController uiControllerOf(CreditCardAliasHandler aliasHandler) {
        return aliasHandler.uiController;
    }

    static PaymentApi callbackOf(CreditCardAliasHandler aliasHandler) {
        return aliasHandler.callback;
    }

    static String aliasOf(CreditCardAliasHandler aliasHandler) {
        return aliasHandler.alias;
    }

    static SingleMethodFlowController aliasProcessorOf(CreditCardAliasHandler aliasHandler) {
        return aliasHandler.aliasProcessor;
    }

    @Override
    public void onCancel2() {
        handler.onTransactionCancel(this.alias);
        clearState();
    }

    @Override
    public void onCancel3() {
        aliasProcessor.onCancel3();
    }

    /**
     * Progress is shown before the call; if verifyCard throws, hide() is skipped and alias keeps
     * its previous value, so hiding the progress UI falls to whoever handles the exception. The
     * result is card.toAlias(response), cast to the credit-card alias type.
     */
    private AliasPaymentMethodCreditCard requestAlias(PaymentMethodCreditCard card, Map<String, String> headers) throws BusinessException, SSLException {
        uiController.show();
        final AliasResponse response = callback.verifyCard(card, headers);

        this.alias = response.getAlias();
        uiController.hide();
        return (AliasPaymentMethodCreditCard)card.toAlias(response);
    }

    Runnable createAliasRunnable(
            PaymentRequest2 paymentRequest, AliasPaymentMethodCreditCard creditCard, Map<String, String> headers) {
        return new CreditCardPaymentRunnable(this, creditCard, paymentRequest, headers);
    }

    Runnable createCardPaymentRunnable(PaymentRequest2 paymentRequest, PaymentMethodCreditCard creditCard, Map<String, String> headers) {
        return new CreditCardPaymentRunner(this, creditCard, headers, paymentRequest);
    }

    private void clearState() {
        this.alias = null;
        this.aliasCard = null;
    }

    @Override
    public void onError2(Exception exception, String alias) {
        this.alias = alias;
        this.handleException(exception);
    }

    @Override
    public void onSuccess2(PaymentResponse response) {
        completeSuccess();
    }
}
