// Stand-in for the camera barcode SDK (vendor code, not served; no camera): width and height with units.
package com.belritra.datacapture.core.common.geometry;

public class SizeWithUnit {
    private final FloatWithUnit width, height;

    public SizeWithUnit(FloatWithUnit width, FloatWithUnit height) { this.width = width; this.height = height; }

    public FloatWithUnit getWidth() { return width; }

    public FloatWithUnit getHeight() { return height; }
}
