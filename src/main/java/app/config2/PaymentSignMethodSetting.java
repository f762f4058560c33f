/*
 * Exposes one shared String setting keyed by the PAYMENT_SIGN_METHOD global entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class PaymentSignMethodSetting extends ConfigValue<String> {

    public static final PaymentSignMethodSetting INSTANCE = new PaymentSignMethodSetting();

    private PaymentSignMethodSetting() {
        super(GlobalConfigServiceType.PAYMENT_SIGN_METHOD.getTypeName(),
                        GlobalConfigServiceType.PAYMENT_SIGN_METHOD.getDefaultValue().toString(), String.class, null);
    }

}
