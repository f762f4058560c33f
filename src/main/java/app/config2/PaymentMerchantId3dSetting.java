/*
 * Exposes one shared String setting keyed by the PAYMENT_MERCHANT_ID_3D store entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PaymentMerchantId3dSetting extends ConfigValue<String> {

    public static final PaymentMerchantId3dSetting INSTANCE = new PaymentMerchantId3dSetting();

    private PaymentMerchantId3dSetting() {
        super(StoreConfigServiceType.PAYMENT_MERCHANT_ID_3D.getTypeName(),
                        StoreConfigServiceType.PAYMENT_MERCHANT_ID_3D.getDefaultValue().toString(), String.class, null);
    }

}
