// Stand-in for the camera barcode SDK (vendor code, not served; no camera): units of a size.
package com.belritra.datacapture.core.common.geometry;

public enum MeasureUnit { DIP, PIXEL, FRACTION }
