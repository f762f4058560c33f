/*
 * Single-method callback, invoked when the payment options sheet closes.
 */
package payment

/** Told whether the payment options sheet ended with a choice (true) or was cancelled (false). */
interface PaymentSheetCallback {
    fun onPaymentSheetResult(isComplete: Boolean)
}
