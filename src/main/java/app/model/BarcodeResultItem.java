/*
 * Plain mutable bean; each field is set separately, so a partly filled item is possible.
 */
package app.model;

import java.util.Map;

/** One action of a BarcodeResult: the code, the values taken from it (config overrides) and its reaction code. */
public class BarcodeResultItem {
    private String processName;
    private String configId;
    private String barcodeValue;
    /**
     * Stays 0 until setResultCode is called.
     */
    private int resultCode;
    /**
     * Null until set, not an empty map; the getter hands out the stored map itself, so edits
     * through it change this item.
     */
    private Map<String, String> configOverrides;
    private String reactionCode;

    public String getProcessName() { return processName; }
    public void setProcessName(String processName) { this.processName = processName; }
    public String getConfigId() { return configId; }
    public void setConfigId(String configId) { this.configId = configId; }
    public String getBarcodeValue() { return barcodeValue; }
    public void setBarcodeValue(String barcodeValue) { this.barcodeValue = barcodeValue; }
    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public Map<String, String> getConfigOverrides() { return configOverrides; }
    public void setConfigOverrides(Map<String, String> configOverrides) { this.configOverrides = configOverrides; }
    public String getReactionCode() { return reactionCode; }
    public void setReactionCode(String reactionCode) { this.reactionCode = reactionCode; }
}
