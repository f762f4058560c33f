/*
 * Defines the single Long ConfigValue for DEV_ENV_TOKEN_REQUEST_TIMEOUT from the global types,
 * registering long.class and a default parsed by toLong, which falls back to -1.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class DevEnvTokenRequestTimeoutSetting extends ConfigValue<Long> {

    public static final DevEnvTokenRequestTimeoutSetting INSTANCE = new DevEnvTokenRequestTimeoutSetting();

    private DevEnvTokenRequestTimeoutSetting() {
        super(GlobalConfigServiceType.DEV_ENV_TOKEN_REQUEST_TIMEOUT.getTypeName(), ConfigValueConverter.toLong(GlobalConfigServiceType.DEV_ENV_TOKEN_REQUEST_TIMEOUT.getDefaultValue()), long.class);
    }

}
