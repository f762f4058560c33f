// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a symbology's readable name (the names the app's BarcodeTypes knows).
package com.belritra.datacapture.barcode.internal.sdk.data;

import com.belritra.datacapture.barcode.data.Symbology;

public class NativeSymbologyDescription {
    private final Symbology symbology;

    private NativeSymbologyDescription(Symbology symbology) { this.symbology = symbology; }

    public static NativeSymbologyDescription create(Symbology symbology) { return new NativeSymbologyDescription(symbology); }

    public String getReadableName() {
        switch (symbology) {
            case EAN13_UPCA: return "EAN-13";
            case EAN8: return "EAN-8";
            case CODE128: return "Code 128";
            case CODE39: return "Code39";
            case INTERLEAVED_TWO_OF_FIVE: return "Interleaved Two of Five";
            case QR: return "QR Code";
            case DATA_MATRIX: return "Data Matrix";
            case AZTEC: return "Aztec";
            default: return symbology.name();
        }
    }
}
