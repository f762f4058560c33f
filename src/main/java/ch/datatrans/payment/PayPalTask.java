package ch.datatrans.payment;

class PayPalTask implements Runnable {
	
	final PaymentRequest request;
	final PaymentConfig settings;
	final MerchantCredentials callback;
	final PaymentHandler outer;
	
	PayPalTask(PaymentHandler outer, PaymentRequest request, PaymentConfig settings, MerchantCredentials callback) {
		this.outer = outer;
		this.request = request;
		this.settings = settings;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			PaymentHandler.getSession(this.outer).begin();
			StringPair sr = PaymentHandler.getApi(this.outer).startPayment(this.request, PaymentMethodType.PAYPAL, this.settings);
			PaymentHandler.storeFirst(this.outer, sr.getFirst());
			PaymentHandler.storeSecond(PaymentHandler.getStorage(this.outer).getTarget(), sr.getSecond());
			PaymentHandler.continuePayment(this.outer, this.request, this.settings, this.callback);
		} catch (Exception e) {
			PaymentHandler.getErrorHandler(this.outer).handleError(e, PaymentHandler.getLastResponse(this.outer));
		}
	}
}
