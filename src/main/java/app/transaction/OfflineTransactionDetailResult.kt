/*
 * Carries one detail string for an offline transaction line item, with the status, item and error
 * held by the base result.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineTransactionDetailResult(status: Status,
                                     item: OfflineRetailTransactionLineItem?,
                                     val detail: String?,
                                     throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        /**
         * Success requires a non-null item and passes a null throwable.
         */
        fun createSuccess(data: OfflineRetailTransactionLineItem, detail: String?): OfflineTransactionDetailResult {
            return OfflineTransactionDetailResult(Status.SUCCESS, data, detail, null)
        }

        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineTransactionDetailResult {
            return OfflineTransactionDetailResult(Status.ERROR, item, null, error)
        }
    }
}
