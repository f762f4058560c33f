/*
 * Callback interface that delivers a single int value to a listener.
 */
package ch.datatrans.payment;

public interface IntCallback {
	public void onValue(int value);
}
