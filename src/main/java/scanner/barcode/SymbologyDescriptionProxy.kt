/*
 * Exposes the readable name of a NativeSymbologyDescription, read from it on every access.
 */
package scanner.barcode

import com.belritra.datacapture.barcode.internal.sdk.data.NativeSymbologyDescription

class SymbologyDescriptionProxy(private val _NativeSymbologyDescription: NativeSymbologyDescription) {
    val readableName: String
        get() = _NativeSymbologyDescription.readableName

}
