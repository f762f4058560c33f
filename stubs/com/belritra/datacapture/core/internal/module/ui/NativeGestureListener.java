// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a gesture listener on the SDK's native side.
package com.belritra.datacapture.core.internal.module.ui;

public interface NativeGestureListener {}
