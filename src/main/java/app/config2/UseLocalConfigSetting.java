/*
 * Exposes one shared boolean setting whose key and default come from the USE_LOCAL_CONFIG device
 * entry, with the default converted through ConfigValueConverter.toBoolean.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class UseLocalConfigSetting extends ConfigValue<Boolean> {

    public static final UseLocalConfigSetting INSTANCE = new UseLocalConfigSetting();

    private UseLocalConfigSetting() {
        super(DeviceConfigServiceType.USE_LOCAL_CONFIG.getTypeName(),
                        ConfigValueConverter.toBoolean(DeviceConfigServiceType.USE_LOCAL_CONFIG.getDefaultValue()), boolean.class, null);
    }

}
