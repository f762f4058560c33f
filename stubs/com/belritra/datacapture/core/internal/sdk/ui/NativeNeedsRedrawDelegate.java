// Stand-in for the camera barcode SDK (vendor code, not served): the SDK asks its overlay to redraw within an interval.
package com.belritra.datacapture.core.internal.sdk.ui;

public abstract class NativeNeedsRedrawDelegate {
    public abstract void setNeedsRedrawIn(int intervalMillis);
}
