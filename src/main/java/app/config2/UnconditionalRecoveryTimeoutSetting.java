/*
 * Defines the one Long ConfigValue for the UNCONDITIONAL_RECOVERY_TIMEOUT global type, passing
 * long.class and a default from toLong, which truncates fractions and returns -1 for unreadable
 * text.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class UnconditionalRecoveryTimeoutSetting extends ConfigValue<Long> {

    public static final UnconditionalRecoveryTimeoutSetting INSTANCE = new UnconditionalRecoveryTimeoutSetting();

    private UnconditionalRecoveryTimeoutSetting() {
        super(GlobalConfigServiceType.UNCONDITIONAL_RECOVERY_TIMEOUT.getTypeName(), ConfigValueConverter.toLong(GlobalConfigServiceType.UNCONDITIONAL_RECOVERY_TIMEOUT.getDefaultValue()), long.class);
    }

}
