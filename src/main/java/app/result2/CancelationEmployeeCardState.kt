/*
 * Carries the state of an employee card cancellation request: loading, success with its response,
 * or error with its throwable. The factory functions keep the rule that only success has a
 * response and only error has a throwable.
 */
package app.result2

import app.api.dto.CancelEmployeeCardResponse
import com.mimetec.ssc.domain.vmResponse.Status

class CancelationEmployeeCardState(
    val status: Status,
    val cancelationEmployeeCardResponse: CancelEmployeeCardResponse?,
    t: Throwable?
) {

    val throwable: Throwable?

    init {
        throwable = t
    }

    companion object {

        fun loading(): CancelationEmployeeCardState {
            return CancelationEmployeeCardState(Status.LOADING, null, null)
        }

        fun success(cancelationEmployeeCardResponse: CancelEmployeeCardResponse): CancelationEmployeeCardState {
            return CancelationEmployeeCardState(Status.SUCCESS, cancelationEmployeeCardResponse, null)
        }

        fun error(throwable: Throwable): CancelationEmployeeCardState {
            return CancelationEmployeeCardState(Status.ERROR, null, throwable)
        }
    }

}
