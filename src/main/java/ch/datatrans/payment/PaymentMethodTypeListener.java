package ch.datatrans.payment;

/**
 * Listener interface to be notified of a specific {@link PaymentMethodType} selection.
 * 
 */
interface PaymentMethodTypeListener extends MessageListener, ResultHandler {

	/**
	 * Callback indicating that a payment method has been selected
	 * 
	 * @param method
	 *            Selected {@link PaymentMethodType}
	 */
	void onMethodSelected(final PaymentMethodType method);
}
