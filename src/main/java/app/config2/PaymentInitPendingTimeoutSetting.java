/*
 * Exposes one shared long setting whose key and default come from the PAYMENT_INIT_PENDING_TIMEOUT
 * store entry, with the default converted through ConfigValueConverter.toLong before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PaymentInitPendingTimeoutSetting extends ConfigValue<Long> {

    public static final PaymentInitPendingTimeoutSetting INSTANCE = new PaymentInitPendingTimeoutSetting();

    private PaymentInitPendingTimeoutSetting() {
        super(StoreConfigServiceType.PAYMENT_INIT_PENDING_TIMEOUT.getTypeName(),
                        ConfigValueConverter.toLong(StoreConfigServiceType.PAYMENT_INIT_PENDING_TIMEOUT.getDefaultValue()), long.class, null);
    }

}
