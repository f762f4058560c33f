/*
 * Maps string keys from configuration to integer type codes. An unknown key gives -1, so
 * matchesType is false for it unless it is asked about -1.
 */
package app.barcode;

import com.mimetec.barcodeprocessor.util.HashMap;

import logging.LoggerFactory;
import barcode.mapping.BarcodeTypeMapping;
import barcode.mapping.TypeMapperConfig;

public class BarcodeTypeMapper {
    private HashMap<String, Integer> typeMap;

    static {
        LoggerFactory.getLogger("BarcodeTypeMapper");
    }

    public BarcodeTypeMapper() {
        this.typeMap = new HashMap<String, Integer>();
    }

    public boolean matchesType(int i, String string) {
        return this.lookupType(string) == i;
    }

    public int lookupType(String key) {
        Integer type = this.typeMap.get(key);
        if (type != null) {
            return type;
        }
        return -1;
    }

    /**
     * A null config or null mapping list leaves the map unchanged. Loads add to existing entries,
     * and a repeated key keeps the last value.
     */
    public void load(TypeMapperConfig config) {
        if (config == null || config.getMappings() == null) {
            return;
        }
        for (BarcodeTypeMapping entry : config.getMappings()) {
            this.typeMap.put(entry.getKey(), entry.getValue());
        }
    }
}
