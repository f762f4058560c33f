/*
 * Holds a price amount and description for a line item together with an optional
 * PceSaleReturnLineItemPriceKey; it is Serializable and compares, hashes and prints all three
 * fields.
 */
package com.mimetec.selfscanningservice.pce.temp_models_for_upgrade

import java.io.Serializable

/**
 * Every parameter defaults to null, so the class can be built with no arguments.
 */
class PceSaleReturnLineItemPrice(
    private val key: PceSaleReturnLineItemPriceKey?=null,
    private val priceAmount : Double?=null,
    private var description : String?=null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PceSaleReturnLineItemPrice) return false

        // The key is compared with its own equals, which checks all four key fields.
        if (key != other.key) return false
        if (priceAmount != other.priceAmount) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so a default-built instance hashes to 0.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (priceAmount?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PceSaleReturnLineItemPrice(key=$key, priceAmount=$priceAmount, description=$description)"
    }
}
