// Stand-in for the camera barcode SDK (vendor code, not served): a looper thread the app made for the SDK.
package com.belritra.internal.sdk.bar;

public abstract class HandlerThread {
    public abstract void quitSafely();
}
