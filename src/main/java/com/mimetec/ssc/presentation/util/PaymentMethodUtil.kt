/*
 * Static wrappers for Java; both forward to CardNumberFormatter unchanged, so its matching rules
 * apply here.
 */
package com.mimetec.ssc.presentation.util

/** Icon and default name of a payment method, by its card identifier (e.g. "VIS"): CardNumberFormatter's. */
object PaymentMethodUtil {
    @JvmStatic
    fun getIcon(identifier: String): Int = CardNumberFormatter.getCardIconRes(identifier)

    @JvmStatic
    fun getName(identifier: String): String = CardNumberFormatter.getDefaultCardName(identifier)
}
