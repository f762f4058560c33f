/*
 * Holds the outcome of a payment status request: error() sets ERROR with a throwable and null
 * data, and success() sets SUCCESS with the response and a null error; no other constructor is
 * reachable.
 */
package app.resource2

import app.payment.model.PaymentStateResponse
import com.mimetec.ssc.domain.vmResponse.Status

class PaymentStatusResource private constructor(
    val status: Status,
    val data: PaymentStateResponse?,
    val error: Throwable?
) {


    companion object {

        fun error(error: Throwable): PaymentStatusResource {
            return PaymentStatusResource(Status.ERROR, null, error)
        }

        fun success(data: PaymentStateResponse): PaymentStatusResource {
            return PaymentStatusResource(Status.SUCCESS, data, null)
        }
    }
}
