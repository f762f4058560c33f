/*
 * Exposes one shared String setting keyed by the CONFIG_SERVICE_USER device entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class ConfigServiceUserSetting extends ConfigValue<String> {

    public static final ConfigServiceUserSetting INSTANCE = new ConfigServiceUserSetting();

    private ConfigServiceUserSetting() {
        super(DeviceConfigServiceType.CONFIG_SERVICE_USER.getTypeName(),
                        DeviceConfigServiceType.CONFIG_SERVICE_USER.getDefaultValue().toString(), String.class, null);
    }

}
