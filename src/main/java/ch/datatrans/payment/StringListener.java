/*
 * Single-method callback that delivers a String result.
 */
package ch.datatrans.payment;

interface StringListener {
    void onResult(String result);
}
