/*
 * Holds the outcome of a customer-information load as a status plus optional data and error. The
 * factory methods set data only on success and the error only on failure, leaving both null while
 * loading.
 */
package app.resource

import app.api.dto.CustomerInformationResponse
import com.mimetec.ssc.domain.vmResponse.Status

class ResultState {
    val data: CustomerInformationResponse?

    constructor(
        status: Status,
        data: CustomerInformationResponse?,
        error: Throwable?
    ) {
        this.status = status
        this.data = data
        this.error = error
    }

    val status: Status
    val error: Throwable?


    companion object StateFactory {
        fun success(customerInformationResponse: CustomerInformationResponse) =
            ResultState(Status.SUCCESS, customerInformationResponse, null)

        fun error(throwable: Throwable) = ResultState(Status.ERROR, null, throwable)

        fun loading() = ResultState(Status.LOADING, null, null)
    }
}
