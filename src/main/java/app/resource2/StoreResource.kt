/*
 * Carries a payment init result with its status: success() stores the data with a null error, and
 * error() stores the throwable with null data; only these factories can build it.
 */
package app.resource2

import com.mimetec.ssc.domain.vmResponse.Status
import paymentinit.PaymentInitData

class StoreResource private constructor(
    val status: Status,
    val data: PaymentInitData?,
    val error: Throwable?
) {


    companion object {

        fun error(error: Throwable): StoreResource {
            return StoreResource(Status.ERROR, null, error)
        }

        fun success(data: PaymentInitData): StoreResource {
            return StoreResource(Status.SUCCESS, data, null)
        }
    }
}
