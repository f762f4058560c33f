/*
 * Exposes one shared long setting whose key and default come from the RECALCULATE_CALL_TIMEOUT
 * device entry, with the default converted through ConfigValueConverter.toLong before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class RecalculateCallTimeoutSetting extends ConfigValue<Long> {

    public static final RecalculateCallTimeoutSetting INSTANCE = new RecalculateCallTimeoutSetting();

    private RecalculateCallTimeoutSetting() {
        super(DeviceConfigServiceType.RECALCULATE_CALL_TIMEOUT.getTypeName(),
                        ConfigValueConverter.toLong(DeviceConfigServiceType.RECALCULATE_CALL_TIMEOUT.getDefaultValue()), long.class, null);
    }

}
