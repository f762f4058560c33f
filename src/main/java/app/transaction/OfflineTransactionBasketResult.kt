/*
 * Carries the outcome of turning an offline transaction line item into a basket entry; status,
 * item and throwable go to the base result, while name, brand, tags and extra are supplied only by
 * the success factory.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.BasketItemExtra
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineTransactionBasketResult(status: Status,
                                     item: OfflineRetailTransactionLineItem?,
                                     name: String?,
                                     brand: String?,
                                     tags: HashMap<String, String>?,
                                     extra: BasketItemExtra?,
                                     throwable: Throwable?)
    : OfflineTransactionResult(status, item, throwable) {

    companion object {

        /**
         * Success requires a non-null line item and always passes a null throwable, though name,
         * brand, tags and extra may each be null.
         */
        fun createSuccess(data: OfflineRetailTransactionLineItem, name: String?, brand: String?,
                          tags: HashMap<String, String>?, extra: BasketItemExtra?): OfflineTransactionBasketResult {
            return OfflineTransactionBasketResult(Status.SUCCESS, data, name, brand, tags, extra, null)
        }

        /**
         * Error passes null for name, brand, tags and extra and keeps the item, which may itself
         * be null.
         */
        fun createError(error: Throwable, item: OfflineRetailTransactionLineItem?): OfflineTransactionBasketResult {
            return OfflineTransactionBasketResult(Status.ERROR, item, null, null, null, null, error)
        }
    }
}
