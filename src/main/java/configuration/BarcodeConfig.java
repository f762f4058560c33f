/*
 * Holds one action's data between configuration parsing and barcode processing. Both parameter
 * lists start empty, so callers can add to them without a null check. processReactions stays null
 * until a list is set.
 */
package configuration;

import java.util.ArrayList;

import java.util.List;

import reaction.ProcessReaction;

/** One action of a barcode rule: the parameters cut from the code, the config parameters and the process reactions. */
public class BarcodeConfig {
    private int id;
    private String configId;
    private ArrayList<ActionParameterConfig> parameters = new ArrayList<>();
    private ArrayList<ActionParameterConfig> configParameters = new ArrayList<>();
    private List<ProcessReaction> processReactions;
    private String valueType;
    private String pattern;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getConfigId() { return configId; }
    public void setConfigId(String configId) { this.configId = configId; }
    public ArrayList<ActionParameterConfig> getParameters() { return parameters; }
    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show here.
     */
    public void setParameters(ArrayList<ActionParameterConfig> parameters) { this.parameters = parameters; }
    public ArrayList<ActionParameterConfig> getConfigParameters() { return configParameters; }
    public void setConfigParameters(ArrayList<ActionParameterConfig> configParameters) { this.configParameters = configParameters; }
    public List<ProcessReaction> getProcessReactions() { return processReactions; }
    public void setProcessReactions(List<ProcessReaction> processReactions) { this.processReactions = processReactions; }
    public String getValueType() { return valueType; }
    public String getPattern() { return pattern; }

    @Override
    public String toString() {
        // The string form leaves out both parameter lists, the value type and the pattern.
        return "Action [id=" + id + ", configId=" + configId + ", processReactions=" + processReactions + "]";
    }
}
