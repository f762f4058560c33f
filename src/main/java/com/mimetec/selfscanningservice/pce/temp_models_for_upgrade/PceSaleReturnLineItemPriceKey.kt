/*
 * Holds the four nullable parts that identify a line item price: business unit group, transaction,
 * line item sequence number and price type code. It is Serializable, and two keys are equal, hash
 * alike and print alike exactly when all four parts match, which lets it serve as a map or set
 * key.
 */
package com.mimetec.selfscanningservice.pce.temp_models_for_upgrade

import java.io.Serializable

/**
 * Every field is nullable, so a key can be built with some or all parts missing.
 */
class PceSaleReturnLineItemPriceKey(
    private val businessUnitGroupID:String?,
    private val transactionID:String?,
    private val retailTransactionLineItemSequenceNumber:Int?,
    private val priceTypeCode:String?
) : Serializable {
    /**
     * A missing part equals only another missing part, so a key with null transactionID never
     * matches one that has a transactionID.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PceSaleReturnLineItemPriceKey) return false

        if (businessUnitGroupID != other.businessUnitGroupID) return false
        if (transactionID != other.transactionID) return false
        if (retailTransactionLineItemSequenceNumber != other.retailTransactionLineItemSequenceNumber) return false
        if (priceTypeCode != other.priceTypeCode) return false

        return true
    }

    /**
     * Folds the fields with factor 31 in declaration order; for example, with only the sequence
     * number 3 set, the result is 0, then 0, then 3, then 31*3 = 93.
     */
    override fun hashCode(): Int {
        var result = businessUnitGroupID?.hashCode() ?: 0
        result = 31 * result + (transactionID?.hashCode() ?: 0)
        // An Int hashes to its own value, so the sequence number enters the sum directly.
        result = 31 * result + (retailTransactionLineItemSequenceNumber?.hashCode() ?: 0)
        result = 31 * result + (priceTypeCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PceSaleReturnLineItemPriceKey(businessUnitGroupID=$businessUnitGroupID, transactionID=$transactionID, retailTransactionLineItemSequenceNumber=$retailTransactionLineItemSequenceNumber, priceTypeCode=$priceTypeCode)"
    }
}
