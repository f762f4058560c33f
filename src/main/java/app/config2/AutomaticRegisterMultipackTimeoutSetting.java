/*
 * Supplies the sole Integer ConfigValue for TIMEOUT_AUTOMATIC_REGISTER_MULTIPACK, read from the
 * global type enum; toInt converts its default, so a text default such as "2.5" becomes -1.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class AutomaticRegisterMultipackTimeoutSetting extends ConfigValue<Integer> {

    public static final AutomaticRegisterMultipackTimeoutSetting INSTANCE = new AutomaticRegisterMultipackTimeoutSetting();

    private AutomaticRegisterMultipackTimeoutSetting() {
        super(GlobalConfigServiceType.TIMEOUT_AUTOMATIC_REGISTER_MULTIPACK.getTypeName(), ConfigValueConverter.toInt(GlobalConfigServiceType.TIMEOUT_AUTOMATIC_REGISTER_MULTIPACK.getDefaultValue()), int.class);
    }

}
