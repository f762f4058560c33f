/*
 * Exposes a NativeBarcode's text and symbology, reading both from the native object on every
 * access.
 */
package scanner.barcode

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode

class BarcodeProxy(private val _NativeBarcode: NativeBarcode) {


    val data: String
        get() = _NativeBarcode.utf8String
    val symbology: Symbology
        get() = _NativeBarcode.symbology

}
