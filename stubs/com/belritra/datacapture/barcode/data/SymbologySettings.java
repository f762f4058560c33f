// Stand-in for the camera barcode SDK (vendor code, not served; no camera): per-symbology settings (active symbol counts; empty = any).
package com.belritra.datacapture.barcode.data;

import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings;
import java.util.HashSet;
import java.util.Set;

public class SymbologySettings {
    private Set<Short> activeSymbolCounts = new HashSet<>();

    public SymbologySettings() {}

    public SymbologySettings(NativeSymbologySettings source) { activeSymbolCounts = new HashSet<>(source.getActiveSymbolCounts()); }

    public Set<Short> getActiveSymbolCounts() { return activeSymbolCounts; }

    public void setActiveSymbolCounts(Set<Short> counts) { activeSymbolCounts = new HashSet<>(counts); }
}
