// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the native side of a recognised barcode.
package com.belritra.datacapture.barcode.internal.sdk.data;

import com.belritra.datacapture.barcode.data.Symbology;

public class NativeBarcode {
    private final String utf8String;
    private final Symbology symbology;

    public NativeBarcode(String utf8String, Symbology symbology) { this.utf8String = utf8String; this.symbology = symbology; }

    public String getUtf8String() { return utf8String; }

    public Symbology getSymbology() { return symbology; }
}
