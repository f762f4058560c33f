/*
 * Holds six nullable fields of a special-sale entry for a sale/return line item: a line item key,
 * trigger value, privilege type and value, and effective and expiration dates kept as strings. It
 * is Serializable, and equals, hashCode and toString all cover the same six fields.
 */
package com.mimetec.selfscanningservice.pce.temp_models_for_upgrade

import app.saleitem.RetailTransactionLineItemKey
import java.io.Serializable

/**
 * Every field is nullable and private, so other code only sees them through equals, hashCode and
 * toString.
 */
class PceSaleReturnLineItemCOPSpecialSale(
    private val key: RetailTransactionLineItemKey?,
    private var triggerValue: String?,
    private var privilegeType: String?,
    private var privilegeValue: Double?,
    private var effectiveDate: String?,
    private var expirationDate: String?,
): Serializable {
    /**
     * Two instances are equal only when all six fields match, and null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PceSaleReturnLineItemCOPSpecialSale) return false

        if (key != other.key) return false
        if (triggerValue != other.triggerValue) return false
        if (privilegeType != other.privilegeType) return false
        if (privilegeValue != other.privilegeValue) return false
        if (effectiveDate != other.effectiveDate) return false
        if (expirationDate != other.expirationDate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance whose fields are all null hashes to 0.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (triggerValue?.hashCode() ?: 0)
        result = 31 * result + (privilegeType?.hashCode() ?: 0)
        result = 31 * result + (privilegeValue?.hashCode() ?: 0)
        result = 31 * result + (effectiveDate?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PceSaleReturnLineItemCOPSpecialSale(key=$key, triggerValue=$triggerValue, privilegeType=$privilegeType, privilegeValue=$privilegeValue, effectiveDate=$effectiveDate, expirationDate=$expirationDate)"
    }
}
