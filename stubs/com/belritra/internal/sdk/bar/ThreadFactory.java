// Stand-in for the camera barcode SDK (vendor code, not served; no camera): holds the app's factory of the SDK's looper threads.
package com.belritra.internal.sdk.bar;

public final class ThreadFactory {
    private static HandlerThreadCreator factory;

    private ThreadFactory() {}

    public static void setFactory(HandlerThreadCreator creator) { factory = creator; }

    public static HandlerThread create(String name, Callable function) { return factory.create(name, function); }
}
