/*
 * Wraps the result of a tenant request as a Status plus either the TenantResponse or the
 * Throwable. success pairs data with a null error, and error pairs a Throwable with null data.
 */
package app.resource3

import tenant.TenantResponse
import com.mimetec.ssc.domain.vmResponse.Status

class Resource2(val status: Status, val data: TenantResponse?, error: Throwable?) {
    val error: Throwable?

    companion object {
        fun success(data: TenantResponse): Resource2 {
            return Resource2(Status.SUCCESS, data, null)
        }

        fun error(error: Throwable): Resource2 {
            return Resource2(Status.ERROR, null, error)
        }
    }

    init {
        this.error = error
    }
}
