/*
 * A mutable result bean: a scanner sets its descriptive fields and raw data, adds extracted values
 * through setField and attaches reactions, and readers take the overrides map and reactions back
 * out. Several fields have setters only and surface just in toString.
 */
package barcode.scan;

import java.util.ArrayList;
import com.mimetec.barcodeprocessor.util.HashMap;

import java.util.List;

import pos.PosState;
import reaction.ProcessReaction;

/** One result of a barcode scanner: the scanned data, the values taken from it (config overrides) and the reactions. */
public class ScanResult2 {
    private String key;
    private String name;
    private String valueType;
    private String description;
    private String pattern;
    private ArrayList<PosState> posStates;
    private String rawData;
    private int resultCode;
    /**
     * Final and created with the object, so getConfigOverrides never returns null; a repeated name
     * overwrites its value but keeps its first position.
     */
    private final HashMap<String, Object> configOverrides = new HashMap<>();
    /**
     * Stays null until setProcessReactions is called.
     */
    private List<ProcessReaction> processReactions;

    public void setKey(String key) { this.key = key; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setValueType(String valueType) { this.valueType = valueType; }
    public void setDescription(String description) { this.description = description; }
    public void setPattern(String pattern) { this.pattern = pattern; }
    public void setPosStates(ArrayList<PosState> posStates) { this.posStates = posStates; }
    public String getRawData() { return rawData; }
    public void setRawData(String rawData) { this.rawData = rawData; }
    public int getResultCode() { return resultCode; }

    /** A named value of the result; it is handed on as a config override. */
    public void setField(String name, Object value) { configOverrides.put(name, value); }
    /**
     * Returns the live map, so changes made by callers affect this result.
     */
    public HashMap<String, Object> getConfigOverrides() { return configOverrides; }
    public List<ProcessReaction> getProcessReactions() { return processReactions; }
    public void setProcessReactions(List<ProcessReaction> processReactions) { this.processReactions = processReactions; }

    @Override
    public String toString() {
        return "ScanResult2 [key=" + key + ", name=" + name + ", valueType=" + valueType + ", description=" + description + ", pattern=" + pattern
                + ", posStates=" + posStates + ", rawData=" + rawData + ", configOverrides=" + configOverrides + "]";
    }
}
