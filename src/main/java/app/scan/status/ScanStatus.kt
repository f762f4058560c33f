/*
 * Copies the message and code out of a native context status once, at construction, and exposes
 * them read-only.
 */
package app.scan.status

import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus

class ScanStatus(status: NativeContextStatus) {
    private val message: String = status.message
    private val code = status.code

    fun getCode() = code

    fun getMessage() = message
}
