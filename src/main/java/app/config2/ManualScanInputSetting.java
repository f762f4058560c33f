/*
 * Declares the single Boolean ConfigValue for MANUAL_SCAN_INPUT from the global types; toBoolean
 * reads the default, treating text containing "true" as true.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ManualScanInputSetting extends ConfigValue<Boolean> {

    public static final ManualScanInputSetting INSTANCE = new ManualScanInputSetting();

    private ManualScanInputSetting() {
        super(GlobalConfigServiceType.MANUAL_SCAN_INPUT.getTypeName(), ConfigValueConverter.toBoolean(GlobalConfigServiceType.MANUAL_SCAN_INPUT.getDefaultValue()), boolean.class);
    }

}
