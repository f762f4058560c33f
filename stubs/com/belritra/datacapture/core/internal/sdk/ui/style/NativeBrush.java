// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a brush (fill, stroke, stroke width) on the SDK's native side.
package com.belritra.datacapture.core.internal.sdk.ui.style;

public class NativeBrush {
    private final NativeColor fillColor;
    private final NativeColor strokeColor;
    private final float strokeWidth;

    public NativeBrush(NativeColor fillColor, NativeColor strokeColor, float strokeWidth) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public NativeColor getFillColor() { return fillColor; }

    public NativeColor getStrokeColor() { return strokeColor; }

    public float getStrokeWidth() { return strokeWidth; }
}
