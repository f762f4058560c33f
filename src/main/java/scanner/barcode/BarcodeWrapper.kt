/*
 * Builds a BarcodeProxy around the native barcode and forwards both properties through it on each
 * read.
 */
package scanner.barcode

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode

class BarcodeWrapper(impl: NativeBarcode) {
    private val proxy = BarcodeProxy(impl)

    val data: String
        get() = proxy.data
    val symbology: Symbology
        get() = proxy.symbology
}
