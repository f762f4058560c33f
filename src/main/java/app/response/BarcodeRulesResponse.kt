package app.response

import com.google.gson.JsonObject
import com.mimetec.ssc.domain.vmResponse.Status

/** State of a barcode-rules request: loading, success with the rules JSON, or error. */
class BarcodeRulesResponse(val status: Status, val data: JsonObject?, val error: Throwable?) {

    companion object {
        fun success(data: JsonObject) = BarcodeRulesResponse(Status.SUCCESS, data, null)

        fun error(error: Throwable) = BarcodeRulesResponse(Status.ERROR, null, error)

        fun loading() = BarcodeRulesResponse(Status.LOADING, null, null)
    }
}
