/*
 * Carries the outcome of coding an offline transaction line item; status, item and throwable go to
 * the base result, and the category pair is readable on the result itself.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineTransactionCodedResult(status: Status,
                                    item: OfflineRetailTransactionLineItem?,
                                    type: String?,
                                    code: String?,
                                    attributes: HashMap<String, String>?,
                                    val category: String?,
                                    val subCategory: String?,
                                    throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        /**
         * Success requires a non-null line item and passes a null throwable; type, code,
         * attributes and both categories may each be null.
         */
        fun createSuccess(data: OfflineRetailTransactionLineItem, type: String?, code: String?,
                          attributes: HashMap<String, String>?, category: String?,
                          subCategory: String?): OfflineTransactionCodedResult {
            return OfflineTransactionCodedResult(Status.SUCCESS, data, type, code, attributes,
                category, subCategory, null)
        }

        /**
         * Error passes null for all five coded values and keeps the item, which may be null.
         */
        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineTransactionCodedResult {
            return OfflineTransactionCodedResult(Status.ERROR, item, null, null, null,
                null, null, error)
        }
    }
}
