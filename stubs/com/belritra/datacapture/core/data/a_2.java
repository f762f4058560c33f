// Stand-in for the camera barcode SDK (vendor code, not served; no camera): a frame that hands out its native side.
package com.belritra.datacapture.core.data;

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;

public interface a_2 {
    NativeFrameData b();
}
