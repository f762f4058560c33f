// Stand-in for the camera barcode SDK (vendor code, not served; no camera): camera settings (nothing to set without a camera).
package com.belritra.datacapture.core.source;

public class CameraSettings {}
