// Stand-in for the camera SDK's native capture-context handle; the project's parser JNI proxies only pass it through.
package com.belritra.datacapture.core.internal.sdk.capture;

public abstract class NativeDataCaptureContext {}
