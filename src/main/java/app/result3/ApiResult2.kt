/*
 * Wraps a nearby-store response with a Status and an optional Throwable. The factory methods fix
 * the combinations: SUCCESS carries data, ERROR carries the throwable, and LOADING carries
 * neither.
 */
package app.result3

import app.api.dto.NearbyStoreInformationResponse
import com.mimetec.ssc.domain.vmResponse.Status

class ApiResult2 constructor(
    val status: Status,
    val data: NearbyStoreInformationResponse?,
    val throwable: Throwable?,
) {
    companion object Factory {
        fun success(nearbyStoreInformationResponseDO: NearbyStoreInformationResponse): ApiResult2 {
            return ApiResult2(Status.SUCCESS, nearbyStoreInformationResponseDO, null)
        }
        fun loading() = ApiResult2(Status.LOADING, null, null)
        fun error(throwable: Throwable) = ApiResult2(Status.ERROR, null, throwable)
    }
}
