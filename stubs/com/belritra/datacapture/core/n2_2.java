// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the SDK's file system over the app's files folder.
package com.belritra.datacapture.core;

import android.content.Context;

import com.belritra.internal.sdk.bar.Filesystem;

import java.io.File;

public class n2_2 extends Filesystem {
    private final File root;

    public n2_2(Context context) { root = context.getFilesDir(); }

    @Override
    public File getRoot() { return root; }
}
