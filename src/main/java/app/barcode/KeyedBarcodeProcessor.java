/*
 * Wraps raw scanned data into exactly one scan result without any matching or validation, taking
 * the field name and pattern from a keyed configuration. The configuration is fetched from
 * configManager again on every scan, so setConfigManager must be called before scan; initialize
 * does nothing.
 */
package app.barcode;

import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.config.manager.ConfigSource;
import java.util.ArrayList;

import barcode.config.KeyedBarcodeInputConfig;
import barcode.scan.ScanInput;
import barcode.scan.ScanResult2;

public class KeyedBarcodeProcessor implements BarcodeScanner {
    private ConfigSource configManager;
    private String configKey = null;

    @Override
    public ArrayList<ScanResult2> scan(ScanInput input) throws BarcodeProcessingException {
        ArrayList<ScanResult2> values = new ArrayList<ScanResult2>();
        KeyedBarcodeInputConfig config = this.loadConfig();
        String representation = new String(input.getData());
        ScanResult2 result = new ScanResult2();
        String key = input.getKey();
        // Uses the same "KEY" fallback as the matching processor.
        if (key == null) {
            key = "KEY";
        }
        result.setKey(key);
        // The data is copied into a named field only when the configuration names one.
        if (config.getFieldName() != null) {
            result.setField(config.getFieldName(), representation);
        }
        result.setPattern(config.getPattern());
        result.setRawData(representation);
        values.add(result);
        return values;
    }

    public void initialize() throws Exception {
    }

    /**
     * Reads the whole value when configKey is null, otherwise the named section. A missing
     * configuration is replaced by a default-constructed one, so scan never dereferences null
     * here.
     */
    public KeyedBarcodeInputConfig loadConfig() {
        KeyedBarcodeInputConfig config = null;
        if (this.configKey == null) {
            config = (KeyedBarcodeInputConfig)this.configManager.getValue("KeyedBarcodeInputConfig");
        } else {
            config = (KeyedBarcodeInputConfig)this.configManager.getSectionValue("KeyedBarcodeInputConfig", this.configKey);
        }
        if (config == null) {
            config = new KeyedBarcodeInputConfig();
        }
        return config;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigManager(ConfigSource configManager) {
        this.configManager = configManager;
    }
}
