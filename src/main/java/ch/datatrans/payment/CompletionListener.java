package ch.datatrans.payment;

/**
 * Listener for a flow that ends without a result.
 * 
 */
interface CompletionListener {

	void onCancel2();
}
