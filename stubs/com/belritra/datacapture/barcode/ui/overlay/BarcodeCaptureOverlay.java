// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the overlay over the capture view; holds the viewfinder.
package com.belritra.datacapture.barcode.ui.overlay;

import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.core.ui.DataCaptureView;

public class BarcodeCaptureOverlay {
    private final BarcodeCapture barcodeCapture;
    private Object viewfinder;

    private BarcodeCaptureOverlay(BarcodeCapture barcodeCapture) { this.barcodeCapture = barcodeCapture; }

    public static BarcodeCaptureOverlay newInstance(BarcodeCapture barcodeCapture, DataCaptureView view) {
        return new BarcodeCaptureOverlay(barcodeCapture);
    }

    public Object getViewfinder() { return viewfinder; }

    public void setViewfinder(Object viewfinder) { this.viewfinder = viewfinder; }
}
