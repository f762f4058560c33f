// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a value with its unit.
package com.belritra.datacapture.core.common.geometry;

public class FloatWithUnit {
    private final float value;
    private final MeasureUnit unit;

    public FloatWithUnit(float value, MeasureUnit unit) { this.value = value; this.unit = unit; }

    public float getValue() { return value; }

    public MeasureUnit getUnit() { return unit; }
}
