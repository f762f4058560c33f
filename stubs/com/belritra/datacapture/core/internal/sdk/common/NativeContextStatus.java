// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the capture context's status (code 0 = fine).
package com.belritra.datacapture.core.internal.sdk.common;

public class NativeContextStatus {
    private final int code;
    private final String message;

    public NativeContextStatus(int code, String message) { this.code = code; this.message = message; }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
