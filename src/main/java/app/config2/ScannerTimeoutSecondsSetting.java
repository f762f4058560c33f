/*
 * Exposes one shared long setting whose key and default come from the SCANNER_TIMEOUT_SECONDS
 * global entry, with the default converted through ConfigValueConverter.toLong before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ScannerTimeoutSecondsSetting extends ConfigValue<Long> {

    public static final ScannerTimeoutSecondsSetting INSTANCE = new ScannerTimeoutSecondsSetting();

    private ScannerTimeoutSecondsSetting() {
        super(GlobalConfigServiceType.SCANNER_TIMEOUT_SECONDS.getTypeName(),
                        ConfigValueConverter.toLong(GlobalConfigServiceType.SCANNER_TIMEOUT_SECONDS.getDefaultValue()), long.class, null);
    }

}
