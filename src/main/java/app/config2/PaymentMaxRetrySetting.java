/*
 * Exposes one shared int setting whose key and default come from the PAYMENT_MAX_RETRY store
 * entry, with the default converted through ConfigValueConverter.toInt.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PaymentMaxRetrySetting extends ConfigValue<Integer> {

    public static final PaymentMaxRetrySetting INSTANCE = new PaymentMaxRetrySetting();

    private PaymentMaxRetrySetting() {
        super(StoreConfigServiceType.PAYMENT_MAX_RETRY.getTypeName(),
                        ConfigValueConverter.toInt(StoreConfigServiceType.PAYMENT_MAX_RETRY.getDefaultValue()), int.class, null);
    }

}
