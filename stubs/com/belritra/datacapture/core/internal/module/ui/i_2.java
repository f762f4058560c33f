// Stand-in for the camera barcode SDK (vendor code, not served; no camera): wraps a native gesture listener.
package com.belritra.datacapture.core.internal.module.ui;

public class i_2 {
    private final NativeGestureListener listener;

    public i_2(NativeGestureListener listener) { this.listener = listener; }

    public NativeGestureListener getListener() { return listener; }
}
