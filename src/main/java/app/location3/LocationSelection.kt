/*
 * Implementers expose their underlying NativeLocationSelection through getSelection.
 */
package app.location3

import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection

/** An area of the capture view in which codes are read. */
interface LocationSelection {
    fun getSelection(): NativeLocationSelection
}
