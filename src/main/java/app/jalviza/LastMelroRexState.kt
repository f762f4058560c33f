/*
 * Wraps a LastMelroRexResponse or a failure, with a status, for the UI; each of the two factories
 * sets exactly one of payload and error.
 */
package app.jalviza

import app.api.dto.LastMelroRexResponse
import com.mimetec.ssc.domain.vmResponse.Status

class LastMelroRexState(
  status: Status,
  lastMelroRexResponseDO: LastMelroRexResponse?,
  error: Throwable?
) {
  val status: Status
  val payload: LastMelroRexResponse?
  val error: Throwable?

  companion object {
    fun success(lastMelroRexResponseDO: LastMelroRexResponse): LastMelroRexState {
      return LastMelroRexState(Status.SUCCESS, lastMelroRexResponseDO, null)
    }

    fun error(throwable: Throwable): LastMelroRexState {
      return LastMelroRexState(Status.ERROR, null, throwable)
    }
  }

  /**
   * The public constructor allows any mix of status, payload and error; only the factories pair
   * them.
   */
  init {
    this.status = status
    payload = lastMelroRexResponseDO
    this.error = error
  }
}
