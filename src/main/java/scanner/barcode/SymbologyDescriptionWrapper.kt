/*
 * Wraps a NativeSymbologyDescription through SymbologyDescriptionProxy to expose its readable
 * name. create builds the native description for a given symbology and wraps it, and @JvmStatic
 * lets Java call it on the class.
 */
package scanner.barcode

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.sdk.data.NativeSymbologyDescription

class SymbologyDescriptionWrapper(impl: NativeSymbologyDescription) {
    private val proxy = SymbologyDescriptionProxy(impl)

    val readableName: String
        get() = proxy.readableName

    companion object {
        @JvmStatic
        fun create(symbology: Symbology): SymbologyDescriptionWrapper {
            return SymbologyDescriptionWrapper(NativeSymbologyDescription.create(symbology))
        }
    }
}
