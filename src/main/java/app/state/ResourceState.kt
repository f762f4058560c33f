/*
 * Pairs a Status with a boolean result or an error; the loading and error factories fix success to
 * false, and error stays null outside ERROR.
 */
package app.state

import com.mimetec.ssc.domain.vmResponse.Status

class ResourceState(val status: Status, val success: Boolean, val error: Throwable?) {

    companion object{
        fun loading(): ResourceState {
            return ResourceState(Status.LOADING, false, null)
        }

        fun success(success: Boolean): ResourceState {
            return ResourceState(Status.SUCCESS, success, null)
        }

        fun error(error: Throwable): ResourceState {
            return ResourceState(Status.ERROR, false, error)
        }
    }
}
