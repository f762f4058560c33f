package ch.datatrans.payment;

class TwintAliasTask implements Runnable {
	final TwintPaymentHandler paymentHandler;
    TwintAliasTask(final TwintPaymentHandler paymentHandler) {
    	this.paymentHandler = paymentHandler;
    }
    @Override
    public void run() {
        try {
            AliasResponse response = TwintPaymentHandler.getAliasService(paymentHandler).requestAlias(
                            TwintPaymentHandler.getSession(paymentHandler),
                            TwintPaymentHandler.getPendingAlias(paymentHandler),
                            TwintPaymentHandler.getConfig(paymentHandler).getMerchantId());
            AliasPaymentMethod aliasPaymentMethod = new AliasPaymentMethod(PaymentMethodType.TWINT, response.getAlias());
            TwintPaymentHandler.getResultHandler(paymentHandler).onAliasCreated(TwintPaymentHandler.getPendingAlias(paymentHandler), aliasPaymentMethod);
        }
        catch (final Exception ex) {
            TwintPaymentHandler.getResultHandler(paymentHandler).onAliasError(ex, TwintPaymentHandler.getPendingAlias(paymentHandler));
        }
    }
}
