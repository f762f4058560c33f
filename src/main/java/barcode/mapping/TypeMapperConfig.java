/*
 * A bean with one mappings list that stays null until setMappings is called.
 */
package barcode.mapping;

import java.util.List;

/** Symbology name to scan type code mappings, e.g. EAN13 = 104. */
public class TypeMapperConfig {
    private List<BarcodeTypeMapping> mappings;

    public List<BarcodeTypeMapping> getMappings() { return mappings; }
    public void setMappings(List<BarcodeTypeMapping> mappings) { this.mappings = mappings; }
}
