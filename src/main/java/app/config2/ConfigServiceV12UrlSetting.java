/*
 * Exposes one shared String setting keyed by the CONFIG_SERVICE_V12_URL device entry, whose
 * default value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class ConfigServiceV12UrlSetting extends ConfigValue<String> {

    public static final ConfigServiceV12UrlSetting INSTANCE = new ConfigServiceV12UrlSetting();

    private ConfigServiceV12UrlSetting() {
        super(DeviceConfigServiceType.CONFIG_SERVICE_V12_URL.getTypeName(),
                        DeviceConfigServiceType.CONFIG_SERVICE_V12_URL.getDefaultValue().toString(), String.class, null);
    }

}
