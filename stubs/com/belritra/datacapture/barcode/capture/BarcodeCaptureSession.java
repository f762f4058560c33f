// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the codes recognised in one frame.
package com.belritra.datacapture.barcode.capture;

import com.belritra.datacapture.barcode.data.Barcode;
import java.util.List;

public class BarcodeCaptureSession {
    private final List<Barcode> newlyRecognized;

    BarcodeCaptureSession(List<Barcode> newlyRecognized) { this.newlyRecognized = newlyRecognized; }

    public List<Barcode> getNewlyRecognizedBarcodes() { return newlyRecognized; }
}
