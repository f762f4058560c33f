// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the SDK's integer resources (its R.integer); the stand-in ships no resources.
package com.belritra.datacapture.core;

public final class f1_2 {
    /** The looper threads' priority. */
    public static final int a = 0;
}
