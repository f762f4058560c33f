/*
 * Reports the outcome of mapping one offline transaction line item; status, item and throwable go
 * to the base result, and the factories choose the status.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineMapResult(status: Status,
                       item: OfflineRetailTransactionLineItem?,
                       fewyAttr: String?,
                       multyAttr1: String?,
                       attributes: HashMap<String, String>?,
                       throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        /**
         * Success takes a non-null line item and passes a null throwable; each attribute argument
         * may still be null.
         */
        fun createSuccess(data: OfflineRetailTransactionLineItem, fewyAttr: String?,
                          multyAttr1: String?, attributes: HashMap<String, String>?): OfflineMapResult {
            return OfflineMapResult(Status.SUCCESS, data, fewyAttr, multyAttr1, attributes, null)
        }

        /**
         * The error case keeps the item, which may be null, and passes null for every attribute.
         */
        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineMapResult {
            return OfflineMapResult(Status.ERROR, item, null, null, null, error)
        }
    }
}
