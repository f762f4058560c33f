package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PaymentThreshold3dSecureAmountSetting extends ConfigValue<Double> {

    public static final PaymentThreshold3dSecureAmountSetting INSTANCE = new PaymentThreshold3dSecureAmountSetting();

    private PaymentThreshold3dSecureAmountSetting() {
        // The default is parsed while the class initialises, so unparsable default text yields 0.0
        // instead of failing.
        super(StoreConfigServiceType.PAYMENT_THRESHOLD_AMOUNT_3D_SECURE.getTypeName(), ConfigValueConverter.toDouble(StoreConfigServiceType.PAYMENT_THRESHOLD_AMOUNT_3D_SECURE.getDefaultValue()), double.class);
    }

}
