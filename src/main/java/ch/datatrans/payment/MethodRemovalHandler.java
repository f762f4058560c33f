/*
 * Removes payment methods from the owning PaymentController's method collection and decides what
 * happens next. If no methods remain, it reports an error. If exactly one remains, it selects that
 * method automatically. In every case except the empty one, the continuation Runnable runs
 * afterwards.
 */
package ch.datatrans.payment;

import java.util.Collection;

class MethodRemovalHandler implements RemovalCallback {
	
	final PaymentController owner;
	final Runnable callback;
	private static final String errorMessage;
	
	MethodRemovalHandler(PaymentController owner, Runnable callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onMethodsRemoved(Collection<PaymentMethod> removed) {
		// Example: with three methods held and two removed, one remains, so it becomes the
		// selected method and then callback runs.
		PaymentController.methodsOf(this.owner).removeAll(removed);
		if (PaymentController.methodsOf(this.owner).size() == 0) {
			// No methods are left, so this reports a BusinessException with code -1 and returns
			// without running callback.
			PaymentController.callHandleError(this.owner, new BusinessException(errorMessage, -1, null));
			return;
		}
		if (PaymentController.methodsOf(this.owner).size() == 1) {
			PaymentController.setSelectedMethod(this.owner, (PaymentMethod) PaymentController.methodsOf(this.owner).iterator().next());
		}
		this.callback.run();
	}
	
	@Override
	public void onComplete() {
		this.callback.run();
	}
	
	static {
		char[] toCharArray = "".toCharArray();
		// XOR-decodes the string with a five-value rotating key
		for (int i = 0; i < toCharArray.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 51;
					break;
			}
			toCharArray[i] = (char) (toCharArray[i] ^ key);
		}
		errorMessage = new String(toCharArray).intern();
	}
}
