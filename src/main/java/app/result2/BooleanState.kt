/*
 * Pairs an operation status with its boolean result, built through success or error; an error
 * carries a null result.
 */
package app.result2

import com.mimetec.ssc.domain.vmResponse.Status

class BooleanState(val status: Status, val result: Boolean?, t: Throwable?) {

    companion object {
        fun success(result: Boolean): BooleanState {
            return BooleanState(Status.SUCCESS, result, null)
        }

        fun error(throwable: Throwable): BooleanState {
            return BooleanState(Status.ERROR, null, throwable)
        }
    }

}
