/*
 * Wraps the outcome of an image URL lookup for a list of item ids: a status, the ids, the response
 * on success and the throwable on error.
 */
package app.transaction

import app.api.dto.GetItemImageUrlResponse
import com.mimetec.ssc.domain.vmResponse.Status

class OfflineListResult(val status: Status,
                        val itemIds: List<String>? = ArrayList(),
                        val data: GetItemImageUrlResponse? = null,
                        val throwable: Throwable? = null) {

    companion object {

        fun createSuccess(itemIds: List<String>?, data: GetItemImageUrlResponse): OfflineListResult {
            return OfflineListResult(Status.SUCCESS, itemIds, data, null)
        }

        fun createError(itemIds: List<String>?, throwable: Throwable): OfflineListResult {
            return OfflineListResult(Status.ERROR, itemIds, null, throwable)
        }
    }
}
