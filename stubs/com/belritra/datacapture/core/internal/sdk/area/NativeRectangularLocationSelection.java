// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a rectangular read area.
package com.belritra.datacapture.core.internal.sdk.area;

import com.belritra.datacapture.core.common.geometry.FloatWithUnit;

public class NativeRectangularLocationSelection extends NativeLocationSelection {
    private FloatWithUnit width, height;

    public static NativeRectangularLocationSelection create() { return new NativeRectangularLocationSelection(); }

    public void setWidthAndHeight(FloatWithUnit width, FloatWithUnit height) { this.width = width; this.height = height; }

    public FloatWithUnit getWidth() { return width; }

    public FloatWithUnit getHeight() { return height; }
}
