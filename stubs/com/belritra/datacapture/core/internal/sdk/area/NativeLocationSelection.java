// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the area of the view in which codes are read.
package com.belritra.datacapture.core.internal.sdk.area;

public abstract class NativeLocationSelection {}
