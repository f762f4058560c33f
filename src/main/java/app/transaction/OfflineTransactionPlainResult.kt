/*
 * Carries two optional strings for an offline transaction line item; status, item and throwable go
 * to the base result.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineTransactionPlainResult(status: Status,
                                    item: OfflineRetailTransactionLineItem?,
                                    first: String?,
                                    second: String?,
                                    throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        /**
         * Success requires a non-null item, passes a null throwable, and takes first and second in
         * that order.
         */
        fun createSuccess(data: OfflineRetailTransactionLineItem, first: String?,
                          second: String?): OfflineTransactionPlainResult {
            return OfflineTransactionPlainResult(Status.SUCCESS, data, first, second, null)
        }

        /**
         * Error passes null for both strings and keeps the item, which may be null.
         */
        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineTransactionPlainResult {
            return OfflineTransactionPlainResult(Status.ERROR, item, null, null, error)
        }
    }
}
