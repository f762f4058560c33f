/*
 * Holds the identifiers for a payment status lookup. Equality and hashing use both fields, while
 * toMap puts in only businessUnitId, and only when it isn't empty, so an empty id yields an empty
 * map.
 */
package app.payment.model

import java.util.HashMap

class PaymentStatusParams(
        val paymentIdentifier: String,
        private val businessUnitId: String
) {

    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        if (businessUnitId.isNotEmpty()) {
            map["businessUnitId"] = businessUnitId
        }
        return map
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentStatusParams) return false

        if (paymentIdentifier != other.paymentIdentifier) return false
        if (businessUnitId != other.businessUnitId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, with 31 as multiplier, so equal
        // objects hash alike.
        return paymentIdentifier.hashCode() * 31 + businessUnitId.hashCode()
    }

    override fun toString(): String {
        return "PaymentStatusParams{paymentIdentifier: $paymentIdentifier\nbusinessUnitId: $businessUnitId\n}"
    }
}
