/*
 * Holds the one Long ConfigValue for the PAYMENT_WAITING_TIMEOUT store type, registering
 * long.class and a default converted by toLong, which yields -1 on failure.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PaymentWaitingTimeoutSetting extends ConfigValue<Long> {

    public static final PaymentWaitingTimeoutSetting INSTANCE = new PaymentWaitingTimeoutSetting();

    private PaymentWaitingTimeoutSetting() {
        super(StoreConfigServiceType.PAYMENT_WAITING_TIMEOUT.getTypeName(), ConfigValueConverter.toLong(StoreConfigServiceType.PAYMENT_WAITING_TIMEOUT.getDefaultValue()), long.class);
    }

}
