// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the data decoding the SDK's native code calls back into.
package com.belritra.datacapture.core;

public class b2_2 {}
