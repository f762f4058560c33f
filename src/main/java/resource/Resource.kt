/*
 * Wraps a Status with either a JsonObject payload or a Throwable; each companion builder fills the
 * field its status needs and leaves the others null.
 */
package resource

import com.mimetec.ssc.domain.vmResponse.Status
import com.google.gson.JsonObject

class Resource constructor(val status: Status, val data: JsonObject?, val error: Throwable?){

    companion object {

        /**
         * Only SUCCESS carries data; error and loading leave it null.
         */
        fun success(globalConfigResponse: JsonObject): Resource {
            return Resource(
                Status.SUCCESS,
                globalConfigResponse,
                null
            )
        }


        fun error(throwable: Throwable): Resource {
            return Resource(
                Status.ERROR,
                null,
                throwable
            )
        }

        fun loading(): Resource {
            return Resource(
                Status.LOADING,
                null,
                null
            )
        }

    }
}
