/*
 * Exposes one shared String setting keyed by the PAYMENT_MERCHANT_ID_DEFAULT store entry, whose
 * default value is turned into text with toString() when the singleton is built.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PaymentMerchantIdDefaultSetting extends ConfigValue<String> {

    public static final PaymentMerchantIdDefaultSetting INSTANCE = new PaymentMerchantIdDefaultSetting();

    private PaymentMerchantIdDefaultSetting() {
        super(StoreConfigServiceType.PAYMENT_MERCHANT_ID_DEFAULT.getTypeName(),
                        StoreConfigServiceType.PAYMENT_MERCHANT_ID_DEFAULT.getDefaultValue().toString(), String.class, null);
    }

}
