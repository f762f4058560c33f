/*
 * Exposes one shared int setting whose key and default come from the RECEIPT_MAX_TIME_FRAME global
 * entry, with the default converted through ConfigValueConverter.toInt before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ReceiptMaxTimeFrameSetting extends ConfigValue<Integer> {

    public static final ReceiptMaxTimeFrameSetting INSTANCE = new ReceiptMaxTimeFrameSetting();

    private ReceiptMaxTimeFrameSetting() {
        super(GlobalConfigServiceType.RECEIPT_MAX_TIME_FRAME.getTypeName(),
                        ConfigValueConverter.toInt(GlobalConfigServiceType.RECEIPT_MAX_TIME_FRAME.getDefaultValue()), int.class, null);
    }

}
