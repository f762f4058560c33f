/*
 * Declares the single Boolean ConfigValue for its global config type, with the default read by
 * toBoolean so that anything not convertible becomes false.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class TwintPaymentEnabledSetting extends ConfigValue<Boolean> {

    public static final TwintPaymentEnabledSetting INSTANCE = new TwintPaymentEnabledSetting();

    private TwintPaymentEnabledSetting() {
        super(GlobalConfigServiceType.TWINT_PAYMENT_ENABLED.getTypeName(), ConfigValueConverter.toBoolean(GlobalConfigServiceType.TWINT_PAYMENT_ENABLED.getDefaultValue()), boolean.class);
    }

}
