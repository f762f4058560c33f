/*
 * Merges StringListener, ResultListener and StringCallback into one interface without adding
 * methods.
 */
package ch.datatrans.payment;

interface ResultCallbacks extends StringListener, ResultListener, StringCallback {
}
