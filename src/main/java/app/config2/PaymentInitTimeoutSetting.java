/*
 * Exposes one shared long setting whose key and default come from the PAYMENT_INIT_TIMEOUT store
 * entry, with the default converted through ConfigValueConverter.toLong before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PaymentInitTimeoutSetting extends ConfigValue<Long> {

    public static final PaymentInitTimeoutSetting INSTANCE = new PaymentInitTimeoutSetting();

    private PaymentInitTimeoutSetting() {
        super(StoreConfigServiceType.PAYMENT_INIT_TIMEOUT.getTypeName(),
                        ConfigValueConverter.toLong(StoreConfigServiceType.PAYMENT_INIT_TIMEOUT.getDefaultValue()), long.class, null);
    }

}
