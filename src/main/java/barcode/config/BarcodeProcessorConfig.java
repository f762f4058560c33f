/*
 * A bean holding the barcode definition list, which starts empty rather than null.
 */
package barcode.config;

import java.util.ArrayList;
import java.util.List;

import configuration.BarcodeDefinition;

/** The barcode rules the BarcodeProcessor loads (config key "BarcodeProcessorConfig"). */
public class BarcodeProcessorConfig {
    private List<BarcodeDefinition> definitions = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so edits through it change this config.
     */
    public List<BarcodeDefinition> getDefinitions() { return definitions; }
    public void setDefinitions(List<BarcodeDefinition> definitions) { this.definitions = definitions; }
}
