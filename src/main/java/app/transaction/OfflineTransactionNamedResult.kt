/*
 * Carries the outcome of a lookup for an offline transaction line item; status, item and throwable
 * go to the base result, and name and photo URL are readable on the result.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineTransactionNamedResult(status: Status,
                                    item: OfflineRetailTransactionLineItem?,
                                    val name: String?,
                                    vendorName: String?,
                                    val photoUrl: String?,
                                    throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        /**
         * Success requires a non-null item and passes a null throwable.
         */
        fun createSuccess(data: OfflineRetailTransactionLineItem, name: String?, vendorName: String?,
                          photoUrl: String?): OfflineTransactionNamedResult {
            return OfflineTransactionNamedResult(Status.SUCCESS, data, name, vendorName, photoUrl, null)
        }

        /**
         * Error passes null for name, vendor name and photo URL.
         */
        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineTransactionNamedResult {
            return OfflineTransactionNamedResult(Status.ERROR, item, null, null, null, error)
        }
    }
}
