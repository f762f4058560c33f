// Stand-in for the camera barcode SDK (vendor code, not served; no camera): holds the HTTPS session factory the SDK's native code uses.
package com.belritra.datacapture.core.internal.module.https;

public final class NativeHttps {
    private static e_2 factory;

    private NativeHttps() {}

    public static void setFactory(e_2 httpsFactory) { factory = httpsFactory; }

    public static e_2 getFactory() { return factory; }
}
