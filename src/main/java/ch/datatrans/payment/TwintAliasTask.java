/*
 * Fetches alias information for the handler's pending alias through its callback. It wraps the
 * returned value as a TWINT AliasPaymentMethod and reports it to the result handler through
 * onAlias.
 */
package ch.datatrans.payment;

class TwintAliasTask implements Runnable {
	final TwintPaymentHandler paymentHandler;
    TwintAliasTask(final TwintPaymentHandler paymentHandler) {
    	this.paymentHandler = paymentHandler;
    }
    @Override
    public void run() {
        try {
            KeyValue response = TwintPaymentHandler.callbackOf(paymentHandler).fetchAliasInfo(
                            new NamedValue(TwintPaymentHandler.pendingAliasOf(paymentHandler)));
            AliasPaymentMethod aliasPaymentMethod = new AliasPaymentMethod(PaymentMethodType.TWINT, response.getValue());
            TwintPaymentHandler.resultHandlerOf(paymentHandler).onAlias(TwintPaymentHandler.pendingAliasOf(paymentHandler), aliasPaymentMethod);
        }
        catch (final Exception ex) {
            TwintPaymentHandler.resultHandlerOf(paymentHandler).onFailure(ex, TwintPaymentHandler.pendingAliasOf(paymentHandler));
        }
    }
}
