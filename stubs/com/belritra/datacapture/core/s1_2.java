// Stand-in for the camera barcode SDK (vendor code, not served; no camera): places overlays over the camera preview.
package com.belritra.datacapture.core;

public interface s1_2 {}
