/*
 * Links a line item to a target line item through its sequence number and transaction ID, with the
 * association type kept as a raw string.
 */
package com.mimetec.ssc.domain.models.basket

import java.io.Serializable

//toTransactionID couldn't be null
data class RetailTransactionLineItemAssociation (
    val toLineItemSequenceNumber: Int,
    val toTransactionID: String,
    val lineItemAssociationTypeCode: String) : Serializable {

        /**
         * lineItemAssociationTypeCode is a plain String, so it is not checked against these names.
         */
        enum class AssociationTypeCode {
            DEPO,
            DEPH,
            LIRE,
            RETU,
            EMPT,
            SCAL,
            GIFT,
            CASH,
            SUSP,
            OFRE,
            ORDR,
            ORQC
        }
}
