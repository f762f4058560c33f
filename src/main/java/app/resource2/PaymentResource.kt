/*
 * Pairs a payment state response with a status: error() gives ERROR with no data, success() gives
 * SUCCESS with no error, and the private constructor allows only these two combinations.
 */
package app.resource2

import app.payment.model.PaymentStateResponse
import com.mimetec.ssc.domain.vmResponse.Status

class PaymentResource private constructor(
    val status: Status,
    val data: PaymentStateResponse?,
    val error: Throwable?
) {


    companion object {

        fun error(error: Throwable): PaymentResource {
            return PaymentResource(Status.ERROR, null, error)
        }

        fun success(data: PaymentStateResponse): PaymentResource {
            return PaymentResource(Status.SUCCESS, data, null)
        }
    }
}
