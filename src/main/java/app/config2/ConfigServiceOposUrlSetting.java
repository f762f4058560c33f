/*
 * Exposes one shared String setting keyed by the CONFIG_SERVICE_OPOS_URL device entry, whose
 * default value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class ConfigServiceOposUrlSetting extends ConfigValue<String> {

    public static final ConfigServiceOposUrlSetting INSTANCE = new ConfigServiceOposUrlSetting();

    private ConfigServiceOposUrlSetting() {
        super(DeviceConfigServiceType.CONFIG_SERVICE_OPOS_URL.getTypeName(),
                        DeviceConfigServiceType.CONFIG_SERVICE_OPOS_URL.getDefaultValue().toString(), String.class, null);
    }

}
