/*
 * Carries either a transaction PDF response or a failure, tagged SUCCESS or ERROR by its two
 * factories.
 */
package app.jalviza

import app.api.dto.TransactionPdfResponse
import com.mimetec.ssc.domain.vmResponse.Status

class TransactionPdfState(
  status: Status,
  getTransactionPDFResponseDO: TransactionPdfResponse?,
  error: Throwable?
) {
  val status: Status
  val pdf: TransactionPdfResponse?
  val error: Throwable?

  companion object {
    fun success(getTransactionPDFResponseDO: TransactionPdfResponse): TransactionPdfState {
      return TransactionPdfState(Status.SUCCESS, getTransactionPDFResponseDO, null)
    }

    fun error(throwable: Throwable): TransactionPdfState {
      return TransactionPdfState(Status.ERROR, null, throwable)
    }
  }

  /**
   * Copies the constructor arguments into the read-only fields; through the factories, pdf is null
   * exactly when status is ERROR.
   */
  init {
    this.status = status
    pdf = getTransactionPDFResponseDO
    this.error = error
  }
}
