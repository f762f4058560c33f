/*
 * Two lookup kinds, each carrying the exact string used for it.
 */
package com.mimetec.selfscanningservice.payment_service.model

/** How a payment is looked up at the payment service: by the trip's suspend number, or by the payment id once known. */
enum class SearchTxType(val value: String) {
    SUSPEND_NO("SUSPEND_NO"),
    PAYMENT_ID("PAYMENT_ID");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): SearchTxType? = values().firstOrNull { it.value == value }
    }
}
