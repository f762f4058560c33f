/*
 * Carries the outcome of a lookup for an offline transaction line item that yields both an item
 * text and a custom text; status, item and throwable go to the base result, and the factories fill
 * the rest.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.BasketItemExtra
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineTransactionDualResult(status: Status,
                                   item: OfflineRetailTransactionLineItem?,
                                   name: String?,
                                   reference: String?,
                                   attributes: HashMap<String, String>?,
                                   val itemText: String?,
                                   val customText: String?,
                                   extra: BasketItemExtra?,
                                   throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        /**
         * Success requires a non-null line item and passes a null throwable; every other argument
         * may be null.
         */
        fun createSuccess(data: OfflineRetailTransactionLineItem, name: String?, reference: String?,
                          attributes: HashMap<String, String>?, itemText: String?, customText: String?,
                          extra: BasketItemExtra?): OfflineTransactionDualResult {
            return OfflineTransactionDualResult(Status.SUCCESS, data, name, reference, attributes,
                itemText, customText, extra, null)
        }

        /**
         * Error passes null for name, reference, attributes, both texts and extra, and keeps the
         * item, which may be null.
         */
        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineTransactionDualResult {
            return OfflineTransactionDualResult(Status.ERROR, item, null, null, null,
                null, null, null, error)
        }
    }
}
