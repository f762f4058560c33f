// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a recognised barcode.
package com.belritra.datacapture.barcode.data;

public class Barcode {
    private final String data;
    private final Symbology symbology;

    public Barcode(String data, Symbology symbology) { this.data = data; this.symbology = symbology; }

    public String getData() { return data; }

    public Symbology getSymbology() { return symbology; }
}
