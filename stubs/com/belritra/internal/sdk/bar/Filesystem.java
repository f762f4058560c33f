// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the file system the SDK keeps its data in.
package com.belritra.internal.sdk.bar;

import java.io.File;

public abstract class Filesystem {
    private static Filesystem instance;

    public static void setInstance(Filesystem filesystem) { instance = filesystem; }

    public static Filesystem getInstance() { return instance; }

    public abstract File getRoot();
}
