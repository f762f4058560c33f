// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the barcode capture mode; a code fed through DataCaptureView/DataCaptureContext.feed reaches the listeners
// as a newly recognised barcode while the mode is enabled and its settings accept the symbology and length.
package com.belritra.datacapture.barcode.capture;

import com.belritra.datacapture.barcode.data.Barcode;
import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.capture.DataCaptureContext;
import com.belritra.datacapture.core.source.CameraSettings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeCapture {
    private final BarcodeCaptureSettings settings;
    private final List<BarcodeCaptureListener> listeners = new ArrayList<>();
    private boolean enabled = true;
    private Object feedback;

    private BarcodeCapture(BarcodeCaptureSettings settings) { this.settings = settings; }

    public static BarcodeCapture forDataCaptureContext(DataCaptureContext context, BarcodeCaptureSettings settings) {
        BarcodeCapture capture = new BarcodeCapture(settings);
        if (context != null) context.addMode(capture);
        return capture;
    }

    public static CameraSettings createRecommendedCameraSettings() { return new CameraSettings(); }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public Object getFeedback() { return feedback; }

    public void setFeedback(Object feedback) { this.feedback = feedback; }

    public void addListener(BarcodeCaptureListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }

    public void removeListener(BarcodeCaptureListener listener) { listeners.remove(listener); }

    public boolean feed(String data, Symbology symbology) {
        if (!enabled || !settings.accepts(data, symbology)) return false;
        BarcodeCaptureSession session = new BarcodeCaptureSession(Collections.singletonList(new Barcode(data, symbology)));
        for (BarcodeCaptureListener l : new ArrayList<>(listeners)) l.onBarcodeScanned(this, session, null);
        for (BarcodeCaptureListener l : new ArrayList<>(listeners)) l.onSessionUpdated(this, session, null);
        return true;
    }
}
