/*
 * Listener for a request outcome: a result string, a redirect URL, or an exception.
 */
package ch.datatrans.payment;

interface ResultCallback {
	public void onResult(String result);
	public void onRedirect(String url, String responseForException);
	public void onException(Exception exception, String responseForException);
}
