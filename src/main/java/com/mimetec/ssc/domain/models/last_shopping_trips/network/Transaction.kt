/*
 * Holds one shopping transaction for the app, built from the API transaction by fromModel.
 * fromModel copies the fields across and also parses the date string into epoch milliseconds with
 * a format that the caller supplies.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.network

import java.io.Serializable
import java.text.SimpleDateFormat

data class Transaction(
    val date: String,
    val dateInMillis: Long,
    val transactionId: String,
    val transactionTotal: Double,
    val storeName: String,
    val barcode: String,
    private val warranty: String,
    val endTimeStamp: String
) : Serializable {

    /**
     * True only when warranty is exactly "X"; the comparison is case-sensitive.
     */
    fun isWarrantyCodeX(): Boolean = "X" == warranty

    companion object {
        /**
         * The supplied format must match the API date string; the parsed time becomes dateInMillis
         * and the raw string stays in date.
         */
        fun fromModel(
            transactionModel: app.api.dto.Transaction,
            simpleDateFormat: SimpleDateFormat
        ) = Transaction(
            transactionModel.date,
            simpleDateFormat.parse(transactionModel.date)?.time ?: 0L,
            transactionModel.transactionID,
            transactionModel.transactionTotal,
            transactionModel.storeName,
            transactionModel.barcode,
            transactionModel.warranty,
            transactionModel.endTimestamp
        )
    }
}
