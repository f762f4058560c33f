/*
 * Carries the outcome of reading a field for an offline transaction line item; status, item and
 * throwable go to the base result, and fieldId is readable on the result.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineTransactionFieldsResult(status: Status,
                                     item: OfflineRetailTransactionLineItem?,
                                     fewyAttr: String?,
                                     val fieldId: String?,
                                     multyAttr1: String?,
                                     multyAttr2: String?,
                                     multyAttr3: String?,
                                     multyAttr4: String?,
                                     multyAttr5: String?,
                                     multyAttr6: String?,
                                     throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        /**
         * Success requires a non-null item and passes a null throwable; the six numbered
         * attributes go to the constructor in order from one to six, and any of them may be null.
         */
        fun createSuccess(data: OfflineRetailTransactionLineItem, fewyAttr: String?, fieldId: String?,
                          multyAttr1: String?, multyAttr2: String?, multyAttr3: String?,
                          multyAttr4: String?, multyAttr5: String?, multyAttr6: String?): OfflineTransactionFieldsResult {
            return OfflineTransactionFieldsResult(Status.SUCCESS, data, fewyAttr, fieldId, multyAttr1,
                multyAttr2, multyAttr3, multyAttr4, multyAttr5, multyAttr6, null)
        }

        /**
         * Error passes null for the fewy attribute, the field id and all six numbered attributes,
         * and keeps the item, which may be null.
         */
        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineTransactionFieldsResult {
            return OfflineTransactionFieldsResult(Status.ERROR, item, null, null, null,
                null, null, null, null, null, error)
        }
    }
}
