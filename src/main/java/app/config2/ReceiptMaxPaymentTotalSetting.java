/*
 * Exposes one shared int setting whose key and default come from the RECEIPT_MAX_PAYMENT_TOTAL
 * global entry, with the default converted through ConfigValueConverter.toInt before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ReceiptMaxPaymentTotalSetting extends ConfigValue<Integer> {

    public static final ReceiptMaxPaymentTotalSetting INSTANCE = new ReceiptMaxPaymentTotalSetting();

    private ReceiptMaxPaymentTotalSetting() {
        super(GlobalConfigServiceType.RECEIPT_MAX_PAYMENT_TOTAL.getTypeName(),
                        ConfigValueConverter.toInt(GlobalConfigServiceType.RECEIPT_MAX_PAYMENT_TOTAL.getDefaultValue()), int.class, null);
    }

}
