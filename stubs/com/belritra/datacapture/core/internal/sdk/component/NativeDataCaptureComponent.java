// Stand-in for the camera SDK's native capture-component handle; the project's parser JNI proxies only pass it through.
package com.belritra.datacapture.core.internal.sdk.component;

public abstract class NativeDataCaptureComponent {}
