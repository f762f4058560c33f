/*
 * Returns the same NativeLocationSelection it was constructed with on every call, never a new one.
 */
package app.location3

import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection

/** Holds the native selection a [LocationSelection] wraps. */
class SelectionDelegate(private val impl: NativeLocationSelection) {
    fun selection(): NativeLocationSelection = impl
}
