// Stand-in for the camera barcode SDK's Symbology enum (the SDK is not served): the symbologies the app names.
package com.belritra.datacapture.barcode.data;

public enum Symbology {
    EAN13_UPCA, EAN8, CODE128, CODE39, INTERLEAVED_TWO_OF_FIVE, QR, DATA_MATRIX, AZTEC
}
