/*
 * Status tells which field is filled: success sets data and error sets error, leaving the other
 * null.
 */
package app.transaction

import app.saleitem.PceTransaction
import com.mimetec.ssc.domain.vmResponse.Status

/** One answer of the price engine: the recalculated transaction, or the error. */
class PceResult(val status: Status, val data: PceTransaction?, val error: Throwable?) {
    /**
     * There is no JvmStatic here, so Java callers go through PceResult.Companion; the constructor
     * is public, so other combinations can also be built.
     */
    companion object {
        fun success(data: PceTransaction) = PceResult(Status.SUCCESS, data, null)
        fun error(error: Throwable) = PceResult(Status.ERROR, null, error)
    }
}
