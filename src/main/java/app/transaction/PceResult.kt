package app.transaction

import app.saleitem.PceTransaction
import com.mimetec.ssc.domain.vmResponse.Status

/** One finished price-engine request: the priced transaction, or the error. */
class PceResult private constructor(val status: Status, val data: PceTransaction?, val error: Throwable?) {
    companion object {
        fun success(data: PceTransaction) = PceResult(Status.SUCCESS, data, null)
        fun error(error: Throwable) = PceResult(Status.ERROR, null, error)
    }
}
