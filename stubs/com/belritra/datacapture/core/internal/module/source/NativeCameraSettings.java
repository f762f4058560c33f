// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the camera settings on the SDK's native side.
package com.belritra.datacapture.core.internal.module.source;

public class NativeCameraSettings {}
