package ch.datatrans.payment;

class PayPalTask implements Runnable {
	
	final PaymentRequest request;
	final EslResult settings;
	final MerchantCredentials callback;
	final PayPalFlow outer;
	
	PayPalTask(PayPalFlow outer, PaymentRequest request, EslResult settings, MerchantCredentials callback) {
		this.outer = outer;
		this.request = request;
		this.settings = settings;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			PayPalFlow.getSession(this.outer).begin();
			StatusResponse sr = PayPalFlow.getApi(this.outer).startPayment(this.request, PaymentMethodType.PAYPAL, this.settings);
			PayPalFlow.storeFirst(this.outer, sr.getFirst());
			PayPalFlow.storeSecond(PayPalFlow.getStorage(this.outer).getTarget(), sr.getSecond());
			PayPalFlow.continuePayment(this.outer, this.request, this.settings, this.callback);
		} catch (Exception e) {
			PayPalFlow.getErrorHandler(this.outer).handleError(e, PayPalFlow.getLastResponse(this.outer));
		}
	}
}
