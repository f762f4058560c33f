package barcode.bridge

import com.belritra.datacapture.barcode.data.SymbologySettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import scanner.barcode.BarcodeWrapper

/**
 * Pure mapping functions: SDK types → our model/wrapper types.
 * No Android dependencies, no side effects.
 */
object BarcodeMapper {

    /** Wraps native symbology settings. */
    fun wrapSettings(source: NativeSymbologySettings): SymbologySettings = SymbologySettings(source)

    /** Copies the given set into a [HashSet]. */
    fun copyShortSet(source: Set<Short>): HashSet<Short> = source.toHashSet()

    /** Converts a list of native barcode results into our [BarcodeWrapper] list. */
    fun wrapBarcodes(source: ArrayList<NativeBarcode>): List<BarcodeWrapper> =
        source.map { BarcodeWrapper(it) }

    /** Copies the symbology set into a [HashSet]. */
    fun copySymbologies(src: Set<Symbology>): HashSet<Symbology> = src.toHashSet()
}
