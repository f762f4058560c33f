// Stand-in for the camera barcode SDK (vendor code, not served; no camera): which symbologies (and symbol counts) the capture mode reads, and where.
package com.belritra.datacapture.barcode.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.barcode.data.SymbologySettings;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class BarcodeCaptureSettings {
    private final Set<Symbology> enabled = EnumSet.noneOf(Symbology.class);
    private final Map<Symbology, SymbologySettings> symbologySettings = new EnumMap<>(Symbology.class);
    private Object locationSelection;

    public void enableSymbologies(Set<Symbology> symbologies) { enabled.addAll(symbologies); }

    public Set<Symbology> getEnabledSymbologies() { return EnumSet.copyOf(enabled); }

    public SymbologySettings getSymbologySettings(Symbology symbology) {
        SymbologySettings s = symbologySettings.get(symbology);
        if (s == null) symbologySettings.put(symbology, s = new SymbologySettings());
        return s;
    }

    public void setLocationSelection(Object locationSelection) { this.locationSelection = locationSelection; }

    public Object getLocationSelection() { return locationSelection; }

    boolean accepts(String data, Symbology symbology) {
        if (data == null || !enabled.contains(symbology)) return false;
        Set<Short> counts = getSymbologySettings(symbology).getActiveSymbolCounts();
        return counts.isEmpty() || counts.contains((short) data.length());
    }
}
