/*
 * Listener told which payment methods were removed and when removal completes.
 */
package ch.datatrans.payment;

import java.util.Collection;

interface RemovalCallback {
	public void onMethodsRemoved(Collection<PaymentMethod> methodsRemoved);
	public void onComplete();
}
