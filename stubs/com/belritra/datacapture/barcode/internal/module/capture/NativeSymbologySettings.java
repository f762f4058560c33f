// Stand-in for the camera barcode SDK (vendor code, not served): the engine's side of one symbology's settings.
package com.belritra.datacapture.barcode.internal.module.capture;

import java.util.HashSet;
import java.util.Set;

public class NativeSymbologySettings {
    private final Set<Short> activeSymbolCounts = new HashSet<>();

    public Set<Short> getActiveSymbolCounts() { return activeSymbolCounts; }
}
