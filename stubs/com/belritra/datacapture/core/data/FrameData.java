// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a camera frame (the stand-in has no frames; listeners get null).
package com.belritra.datacapture.core.data;

public interface FrameData {}
