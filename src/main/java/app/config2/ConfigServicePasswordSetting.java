/*
 * Exposes one shared String setting keyed by the CONFIG_SERVICE_PASSWORD device entry, whose
 * default value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class ConfigServicePasswordSetting extends ConfigValue<String> {

    public static final ConfigServicePasswordSetting INSTANCE = new ConfigServicePasswordSetting();

    private ConfigServicePasswordSetting() {
        super(DeviceConfigServiceType.CONFIG_SERVICE_PASSWORD.getTypeName(),
                        DeviceConfigServiceType.CONFIG_SERVICE_PASSWORD.getDefaultValue().toString(), String.class, null);
    }

}
