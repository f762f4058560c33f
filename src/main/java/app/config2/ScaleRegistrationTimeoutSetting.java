/*
 * Exposes one shared long setting whose key and default come from the SCALE_REGISTRATION_TIMEOUT
 * global entry, with the default converted through ConfigValueConverter.toLong before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ScaleRegistrationTimeoutSetting extends ConfigValue<Long> {

    public static final ScaleRegistrationTimeoutSetting INSTANCE = new ScaleRegistrationTimeoutSetting();

    private ScaleRegistrationTimeoutSetting() {
        super(GlobalConfigServiceType.SCALE_REGISTRATION_TIMEOUT.getTypeName(),
                        ConfigValueConverter.toLong(GlobalConfigServiceType.SCALE_REGISTRATION_TIMEOUT.getDefaultValue()), long.class, null);
    }

}
