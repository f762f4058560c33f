// Stand-in for the camera barcode SDK (vendor code, not served): the app's factory of looper threads for the SDK.
package com.belritra.internal.sdk.bar;

public abstract class HandlerThreadCreator {
    public abstract HandlerThread create(String name, Callable function);
}
