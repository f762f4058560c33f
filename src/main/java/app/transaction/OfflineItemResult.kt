/*
 * Holds the outcome of a detail lookup for one item: a status, the item id, the details on success
 * and the throwable on error, with companion factories that fill matching combinations.
 */
package app.transaction

import app.api.dto.GetItemDetailsResponse
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineItemResult(val status: Status,
                        val itemId: String? = null,
                        val data: GetItemDetailsResponse? = null,
                        val throwable: Throwable? = null) {

    companion object {

        fun createSuccess(itemID: String, data: GetItemDetailsResponse): OfflineItemResult {
            return OfflineItemResult(Status.SUCCESS, itemID, data, null)
        }

        fun createError(itemID: String, throwable: Throwable): OfflineItemResult {
            return OfflineItemResult(Status.ERROR, itemID, null, throwable)
        }

        /**
         * Loading carries only the id; data and throwable keep their null defaults.
         */
        fun createLoading(itemID: String): OfflineItemResult {
            return OfflineItemResult(Status.LOADING, itemID)
        }
    }
}
