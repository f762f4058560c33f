// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a colour on the SDK's native side (0..1 components).
package com.belritra.datacapture.core.internal.sdk.ui.style;

public class NativeColor {
    public final float r, g, b, a;

    public NativeColor(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; this.a = a; }
}
