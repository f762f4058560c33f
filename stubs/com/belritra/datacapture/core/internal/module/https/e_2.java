// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the HTTPS session factory the SDK's native code uses.
package com.belritra.datacapture.core.internal.module.https;

public class e_2 {}
