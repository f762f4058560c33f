/*
 * Runs the PayPal start sequence. It shows progress, asks the handler's API to start a PAYPAL
 * payment, stores the first returned value as the handler's reference, then continues through
 * PaymentHandler.startPayment.
 */
package ch.datatrans.payment;

class PayPalTask implements Runnable {
	
	final PaymentRequest2 request;
	final PaymentConfig settings;
	final RelayConfig callback;
	final PaymentHandler outer;
	
	PayPalTask(PaymentHandler outer, PaymentRequest2 request, PaymentConfig settings, RelayConfig callback) {
		this.outer = outer;
		this.request = request;
		this.settings = settings;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			PaymentHandler.getProgress(this.outer).show();
			StringPair sr = PaymentHandler.getApi(this.outer).startPayment(this.request, PaymentMethodType.PAYPAL, this.settings);
			PaymentHandler.setReference(this.outer, sr.getFirst());
			PaymentHandler.startPayment(this.outer, this.request, this.settings, this.callback);
		} catch (Exception e) {
			// Any failure goes to onError with whatever reference is stored at that point.
			this.outer.onError(e, PaymentHandler.getReference(this.outer));
		}
	}
}
