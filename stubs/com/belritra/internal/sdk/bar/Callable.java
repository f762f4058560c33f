// Stand-in for the camera barcode SDK (vendor code, not served): work the SDK runs on a thread it asks the app for.
package com.belritra.internal.sdk.bar;

public interface Callable {
    void run();
}
