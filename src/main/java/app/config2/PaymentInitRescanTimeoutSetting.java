/*
 * Exposes one shared long setting whose key and default come from the PAYMENT_INIT_RESCAN_TIMEOUT
 * store entry, with the default converted through ConfigValueConverter.toLong before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PaymentInitRescanTimeoutSetting extends ConfigValue<Long> {

    public static final PaymentInitRescanTimeoutSetting INSTANCE = new PaymentInitRescanTimeoutSetting();

    private PaymentInitRescanTimeoutSetting() {
        super(StoreConfigServiceType.PAYMENT_INIT_RESCAN_TIMEOUT.getTypeName(),
                        ConfigValueConverter.toLong(StoreConfigServiceType.PAYMENT_INIT_RESCAN_TIMEOUT.getDefaultValue()), long.class, null);
    }

}
