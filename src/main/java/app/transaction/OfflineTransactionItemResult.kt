/*
 * Reports success or failure for a single offline transaction line item, with no extra data beyond
 * the base result.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

/**
 * The private constructor leaves only the factories, so a success result always has a null
 * throwable and an error result always carries one.
 */
class OfflineTransactionItemResult private constructor(status: Status,
                                                       item: OfflineRetailTransactionLineItem?,
                                                       throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        fun createSuccess(data: OfflineRetailTransactionLineItem): OfflineTransactionItemResult {
            return OfflineTransactionItemResult(Status.SUCCESS, data, null)
        }

        /**
         * The item may be null when the failure is not tied to a known line.
         */
        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineTransactionItemResult {
            return OfflineTransactionItemResult(Status.ERROR, item, error)
        }
    }
}
