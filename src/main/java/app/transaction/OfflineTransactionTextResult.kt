/*
 * A result with no item and no error, whose text only this class can set.
 */
package app.transaction

import com.mimetec.ssc.domain.vmResponse.Status

class OfflineTransactionTextResult protected constructor(status: Status)
    : OfflineTransactionResult(status, null, null) {

    var text: String? = null
        private set

    companion object
}
