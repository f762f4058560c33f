// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the capture context: holds the frame source and the capture modes; a fed barcode reaches the modes while the camera is on.
package com.belritra.datacapture.core.capture;

import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.source.Camera;
import com.belritra.datacapture.core.source.FrameSourceState;
import java.util.ArrayList;
import java.util.List;

public class DataCaptureContext {
    private final String licenseKey;
    private final List<BarcodeCapture> modes = new ArrayList<>();
    private Camera frameSource;

    private DataCaptureContext(String licenseKey) { this.licenseKey = licenseKey; }

    public static DataCaptureContext forLicenseKey(String licenseKey) { return new DataCaptureContext(licenseKey); }

    public void setFrameSource(Camera camera) { frameSource = camera; }

    public Camera getFrameSource() { return frameSource; }

    public void addMode(BarcodeCapture mode) { if (!modes.contains(mode)) modes.add(mode); }

    public void removeMode(BarcodeCapture mode) { modes.remove(mode); }

    /** Feeds one recognised code, as a camera frame would; returns whether a mode took it. */
    public boolean feed(String data, Symbology symbology) {
        if (frameSource == null || frameSource.getCurrentState() != FrameSourceState.ON) return false;
        boolean taken = false;
        for (BarcodeCapture mode : new ArrayList<>(modes)) taken |= mode.feed(data, symbology);
        return taken;
    }
}
