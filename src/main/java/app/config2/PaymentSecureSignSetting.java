/*
 * Exposes one shared String setting keyed by the PAYMENT_SECURE_SIGN global entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class PaymentSecureSignSetting extends ConfigValue<String> {

    public static final PaymentSecureSignSetting INSTANCE = new PaymentSecureSignSetting();

    private PaymentSecureSignSetting() {
        super(GlobalConfigServiceType.PAYMENT_SECURE_SIGN.getTypeName(),
                        GlobalConfigServiceType.PAYMENT_SECURE_SIGN.getDefaultValue().toString(), String.class, null);
    }

}
