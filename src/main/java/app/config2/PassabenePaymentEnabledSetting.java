/*
 * Exposes one shared boolean setting whose key and default come from the PASSABENE_PAYMENT_ENABLED
 * global entry, with the default converted through ConfigValueConverter.toBoolean before it
 * reaches ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class PassabenePaymentEnabledSetting extends ConfigValue<Boolean> {

    public static final PassabenePaymentEnabledSetting INSTANCE = new PassabenePaymentEnabledSetting();

    private PassabenePaymentEnabledSetting() {
        super(GlobalConfigServiceType.PASSABENE_PAYMENT_ENABLED.getTypeName(),
                        ConfigValueConverter.toBoolean(GlobalConfigServiceType.PASSABENE_PAYMENT_ENABLED.getDefaultValue()), boolean.class, null);
    }

}
