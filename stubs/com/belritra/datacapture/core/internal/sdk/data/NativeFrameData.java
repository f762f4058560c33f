// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a camera frame on the SDK's native side (the stand-in takes none).
package com.belritra.datacapture.core.internal.sdk.data;

public class NativeFrameData {}
