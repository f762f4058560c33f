/*
 * Plain holder for one parsed rule. The template, POS state and action lists start empty, and each
 * setter swaps in the caller's list by reference. barcodeType and checkDigitRule stay null until
 * they are set.
 */
package configuration;

import com.mimetec.barcodeprocessor.api.model.processor.BarcodeType;
import com.mimetec.barcodeprocessor.api.model.processor.CheckDigitRule;
import com.mimetec.barcodeprocessor.api.model.processor.Template;

import java.util.ArrayList;
import java.util.List;

/** One barcode rule of the configuration: which codes it matches (type, length, templates, check digit) and its actions. */
public class BarcodeDefinition {
    private int configId;
    private String name;
    private BarcodeType barcodeType;
    /** -1 = any length */
    private int length = -1;
    private CheckDigitRule checkDigitRule;
    private List<Template> templates = new ArrayList<>();
    private List<RangeConfig> posStateConfigs = new ArrayList<>();
    private List<BarcodeConfig> actions = new ArrayList<>();

    public int getConfigId() { return configId; }
    public void setConfigId(int configId) { this.configId = configId; }
    /**
     * The name has a setter but no getter, so toString is its only reader.
     */
    public void setName(String name) { this.name = name; }
    public BarcodeType getBarcodeType() { return barcodeType; }
    public void setBarcodeType(BarcodeType barcodeType) { this.barcodeType = barcodeType; }
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public CheckDigitRule getCheckDigitRule() { return checkDigitRule; }
    public void setCheckDigitRule(CheckDigitRule checkDigitRule) { this.checkDigitRule = checkDigitRule; }
    public List<Template> getTemplates() { return templates; }
    public void setTemplates(List<Template> templates) { this.templates = templates; }
    public List<RangeConfig> getPosStateConfigs() { return posStateConfigs; }
    public void setPosStateConfigs(List<RangeConfig> posStateConfigs) { this.posStateConfigs = posStateConfigs; }
    public List<BarcodeConfig> getActions() { return actions; }
    public void setActions(List<BarcodeConfig> actions) { this.actions = actions; }

    @Override
    public String toString() {
        // Shows identity, type and length only; templates, the check digit rule, POS states and
        // actions are left out.
        return "BarcodeDefinition [configId=" + configId + ", name=" + name + ", type=" + barcodeType + ", length=" + length + "]";
    }
}
