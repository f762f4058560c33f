/*
 * Exposes one shared long setting whose key and default come from the BASE_CALL_TIMEOUT device
 * entry, with the default converted through ConfigValueConverter.toLong.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class BaseCallTimeoutSetting extends ConfigValue<Long> {

    public static final BaseCallTimeoutSetting INSTANCE = new BaseCallTimeoutSetting();

    private BaseCallTimeoutSetting() {
        super(DeviceConfigServiceType.BASE_CALL_TIMEOUT.getTypeName(),
                        ConfigValueConverter.toLong(DeviceConfigServiceType.BASE_CALL_TIMEOUT.getDefaultValue()), long.class, null);
    }

}
