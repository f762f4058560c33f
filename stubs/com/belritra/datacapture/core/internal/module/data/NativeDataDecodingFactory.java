// Stand-in for the camera barcode SDK (vendor code, not served; no camera): holds the data decoding the SDK's native code calls back into.
package com.belritra.datacapture.core.internal.module.data;

import com.belritra.datacapture.core.b2_2;

public final class NativeDataDecodingFactory {
    private static b2_2 dataDecoding;

    private NativeDataDecodingFactory() {}

    public static void setDataDecoding(b2_2 decoding) { dataDecoding = decoding; }

    public static b2_2 getDataDecoding() { return dataDecoding; }
}
