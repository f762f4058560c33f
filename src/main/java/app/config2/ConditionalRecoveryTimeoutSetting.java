/*
 * Defines the sole Long ConfigValue for the CONDITIONAL_RECOVERY_TIMEOUT global type, passing
 * long.class and a default parsed by toLong, which gives -1 if parsing fails.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ConditionalRecoveryTimeoutSetting extends ConfigValue<Long> {

    public static final ConditionalRecoveryTimeoutSetting INSTANCE = new ConditionalRecoveryTimeoutSetting();

    private ConditionalRecoveryTimeoutSetting() {
        super(GlobalConfigServiceType.CONDITIONAL_RECOVERY_TIMEOUT.getTypeName(), ConfigValueConverter.toLong(GlobalConfigServiceType.CONDITIONAL_RECOVERY_TIMEOUT.getDefaultValue()), long.class);
    }

}
